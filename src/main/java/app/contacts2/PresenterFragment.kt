/*
 * Base fragment that logs each lifecycle callback with the concrete class name and drives a shared
 * toolbar through a ToolbarHelper built from the host activity. On every resume the toolbar is
 * reset, titled with getScreenName() and shown. Once stopPresenter() has cleared the active flag,
 * the toolbar is hidden at once and stays hidden on later resumes too.
 */
package app.contacts2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.navigation.ToolbarHelper
import android.util.Log

abstract class PresenterFragment : PermissionFragment() {

    /**
     * Created lazily in onCreate or onResume; the host activity must implement ActivityCallback,
     * or the cast throws.
     */
    private var presenter: ToolbarHelper? = null
    /**
     * Only ever set to false here; nothing in this class turns the toolbar back on.
     */
    private var active = true
    abstract fun getScreenName(): String?

    fun stopPresenter() {
        active = false
        if (presenter != null)
            presenter!!.hideToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("Info", "onCreate() is called in " + this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        if (presenter == null)
            presenter = ToolbarHelper(activity as ActivityCallback?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i("Info", "onCreateView() is called in " + this.javaClass.simpleName)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        Log.i("Info", "onDestroy() is called in " + this.javaClass.simpleName)
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.i("Info", "onDestroyView() is called in " + this.javaClass.simpleName)
        super.onDestroyView()
    }

    override fun onPause() {
        Log.i("Info", "onPause() is called in " + this.javaClass.simpleName)
        super.onPause()
    }

    override fun onResume() {
        Log.i("Info", "onResume() is called in " + this.javaClass.simpleName)
        super.onResume()
        if (presenter == null)
            presenter = ToolbarHelper(activity as ActivityCallback?)

        presenter!!.resetToolbar()
        presenter!!.setToolbarTitle(getScreenName())

        if (active)
            presenter!!.showToolbar()
        else
            presenter!!.hideToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i("Info", "onViewCreated() is called in " + this.javaClass.simpleName)
        super.onViewCreated(view, savedInstanceState)
    }
}
