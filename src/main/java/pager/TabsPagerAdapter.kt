package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The page count follows fragments only, so every page index also needs a title.
 */
class TabsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, 1) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(i: Int): CharSequence { ;
        return titles[i]
    }

    override fun getItem(i: Int): Fragment {

        return fragments[i]
    }

    fun addFragment(fragment: Fragment, title: String?) {
        fragments.add(fragment)
        // A null title is stored as an empty string, since titles are read by the same index as
        // fragments.
        titles.add(title ?: "")
    }
}
