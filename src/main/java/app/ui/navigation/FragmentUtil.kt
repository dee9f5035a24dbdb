package app.ui.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog2.KeyboardUtils

/**
 * Wraps the host activity's fragment manager. A null host leaves both fields null, so every method
 * except findFragmentById and clearBackStack then throws on the !! access.
 */
class FragmentUtil(host: AppCompatActivity?) {

    // The host activity
    private var activity: AppCompatActivity? = null

    // The fragment manager
    private var fragmentManager: FragmentManager? = null
    private val TAG = "Fragment Util Debug"

    init {
        try {
            activity = host
            // A null host throws here and the exception is swallowed, leaving activity and
            // fragmentManager null.
            fragmentManager = activity!!.supportFragmentManager
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the fragment if not already shown.
     *
     * @param fragment The fragment to show
     * @param resource the id of the fragment container
     */
    fun showFragmentOnce(fragment: Fragment, resource: Int) {
        // The class name is the tag, so every instance of one fragment class shares the same key.
        val tag_ = fragment.javaClass.name
        if (!fragmentManager!!.popBackStackImmediate(tag_, 0)) {
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            fragmentTransaction.replace(resource, fragment)
            fragmentTransaction.addToBackStack(tag_)
            fragmentTransaction.commit()
        }
    }

    /**
     * Puts the fragment into the container and adds it to the backstack.
     *
     * @param fragment   the fragment to add
     * @param resource the id of the fragment container
     */
    fun addFragmentToBackStack(fragment: Fragment?, resource: Int) {
        // The keyboard is hidden before the transaction; this throws if the host was null.
        KeyboardUtils.hideKeyboard(this.activity!!)
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.add(resource, fragment!!)
        fragmentTransaction.addToBackStack("")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Finds a fragment from the container.
     *
     * @param resource the container id(with highest level of view)
     * @return Fragment or a null reference
     */
    fun findFragmentById(resource: Int): Fragment? {
        var fragment: Fragment?
        try {
            // Any exception, including a null host, yields null instead of propagating.
            fragment = activity!!.supportFragmentManager.findFragmentById(resource)
        } catch (e: Exception) {
            fragment = null
        }

        return fragment
    }

    /**
     * Removes one from the backstack.
     */
    fun popOne() {
        popBackStack(1)
    }

    /**
     * Removes the topmost from the backstack
     *
     * @param itemCount the number of entries to pop
     */
    fun popBackStack(itemCount: Int) {
        KeyboardUtils.hideKeyboard(this.activity!!)
        // When u0() is below itemCount the activity finishes and nothing is popped.
        if (fragmentManager!!.backStackEntryCount < itemCount) {
            // Not enough items to pop from the backstack
            activity!!.finish()
            return
        }
        // An itemCount of zero or less skips popping entirely.
        if (itemCount > 0) {
            for (element in 0 until itemCount) {
                try {
                    fragmentManager!!.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The first failure stops the loop, so the remaining pops are not tried.
                    break
                }

            }
        }
    }

    /**
     * Replaces the fragment and adds it to the backstack.
     *
     * @param fragment   the fragment to add
     * @param resource the resource to replace
     */
    fun replaceFragment(fragment: Fragment?, resource: Int) {
        KeyboardUtils.hideKeyboard(this.activity!!)
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.replace(resource, fragment!!)
        fragmentTransaction.addToBackStack("")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Clears the backstack
     */
    fun clearBackStack() {
        try {
            // Failures are swallowed, so an unsuccessful clear goes unreported.
            fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
        }

    }

    fun resetToFragment(fragment: Fragment?, resource: Int) {
        // This runs before the transaction is built. Unlike replaceFragment, there is no g() call
        // and the keyboard is not hidden.
        clearBackStack()
        val tr = fragmentManager!!.beginTransaction()
        tr.replace(resource, fragment!!)
        tr.commitAllowingStateLoss()
    }
}
