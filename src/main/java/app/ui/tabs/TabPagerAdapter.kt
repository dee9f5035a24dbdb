/*
 * Supplies ViewPager pages from two lists that are filled through addFragment, with the count
 * taken from the fragment list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page
 * currently shown.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter (fragmentManager : FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private var fragments : ArrayList<Fragment> = ArrayList()
    private var titles : ArrayList<String> = ArrayList()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle( position : Int) : CharSequence{
        return titles[position]
    }

    /**
     * Pages appear in the order they are added. A null title adds the fragment without adding a
     * title entry.
     */
    fun addFragment(fragment: Fragment, title : String?){
        fragments.add(fragment)
        if(title != null)
            titles.add(title)
    }

}
