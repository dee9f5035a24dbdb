/*
 * Supplies a view pager with fragments in the order addFragment was called, using the state-saving
 * adapter base. Fragments and titles sit in two parallel lists, and the page index is used
 * directly as the index into both of them.
 */
package app.ui.promo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TitledFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, title: String?) {
        fragments.add(fragment)
        title?.let { titles.add(it) }
    }
}
