/*
 * Shows the screen after registration: a guest goes straight to the dashboard, and a registered
 * user is logged in through the contacts presenter. Guest status and credentials are read once
 * from MemoryCache when the fragment is constructed. For a guest, onViewCreated writes guest
 * values to SmilePreferences, and a submit tap starts DashboardActivity in a new task. Otherwise
 * onViewCreated binds a LoginViewState and attaches the presenter. A submit tap then emits on
 * loginSubject, which observeButtonState maps to the cached credential pair, and render handles
 * each resulting state.
 */
package app.congrats

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.bundle.dialog.DialogCallback
import app.contacts2.PermissionFragment
import app.binding.ActionButtonBinding
import app.dialog2.AppUtils
import app.dialog2.DialogLauncher
import app.dialog2.MemoryCache
import app.login.LoginViewState
import app.otp.model.ViewState
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.dashboard.DashboardActivity
import contacts4.BaseIntentPresenter
import contacts4.ContactsPresenter
import contacts4.ViewModelContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.logging.Logger

class CongratsFragment : PermissionFragment(), ViewModelContract {
    /**
     * These are read at construction, so values cached after this fragment is created are not
     * seen. A non-null cached value of another type makes the cast throw.
     */
    private val isGuest = MemoryCache.getInstance()["is_guest"] as Boolean?
    private val username = MemoryCache.getInstance()["USERNAME_KEY"] as String?
    private val password = MemoryCache.getInstance()["PASSWORD_KY"] as String?

    lateinit var binding: ActionButtonBinding
    /**
     * Building the presenter calls requireContext(), which throws before the fragment is attached,
     * so the presenter is only created when model is first used in onViewCreated.
     */
    private val lazyModel = lazy { ContactsPresenter(requireContext()) }
    private val model: BaseIntentPresenter by lazyModel
    /**
     * This carries submit taps from registered users into the stream that observeButtonState
     * returns.
     */
    private val loginSubject: PublishSubject<Boolean> = PublishSubject.create()


    private fun prepare() {

    }

    private fun onSubmitClicked(v: View) {
        // Only an explicit true counts as a guest. Null or false takes the login path.
        if (isGuest == true) {
            val intent = Intent()
            intent.setClass(
                requireActivity(),
                DashboardActivity::class.java
            )
            intent.action = DashboardActivity::class.java.getName()
            // Combining NEW_TASK with CLEAR_TASK removes the current task's activities, so
            // pressing back does not return to this screen.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            requireActivity().startActivity(intent)
        } else{
        loginSubject.onNext(true)
        }
    }

    override fun observeButtonState(): Observable<Pair<String, String>> {
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        // Only true values pass. The button is disabled on each submit so repeated taps can't
        // resend until render re-enables it. The pair is the username and password the
        // registration cached: the presenter's first render replaces the bound view model with an empty one.
        return loginSubject.filter{ it }.map {
            binding.submitButton.isEnabled = false
            username!! to password!!
        }
    }

    override fun render(viewState: ViewState) {
        binding.viewModel = viewState as LoginViewState
        // Code 0 opens the dashboard and finishes the hosting activity, whatever success holds.
        if (viewState.code == 0) {
            Logger.log("info", "congratsFragment-render-Success")
              val intent = Intent(requireActivity(), DashboardActivity::class.java)
              startActivity(intent)
              activity?.finish()
        } else if (viewState.success) {
            // Clearing success means a later render of the same state object shows no dialog, so
            // each error appears once. The button is re-enabled so the user can submit again.
            viewState.success = false
            binding.submitButton.isEnabled = true
            when (viewState.code) {

                9 -> {
                    DialogLauncher.showTextDialog(
                        requireContext(),
                        requireContext().resources.getString(R.string.invalid_contact), null
                    )
                }

                12 -> {
                    Logger.log("info", "LoginFragment-render-" + viewState.errorMessage)
                    DialogLauncher.showMessageDialog(
                        requireContext(),
                        viewState.errorMessage,
                        "Contact Customer Care",
                        requireActivity().getString(R.string.support),
                        object : DialogCallback {
                            // Dismissing this dialog finishes the hosting activity, while the
                            // support action dials the support number instead.
                            override fun onDismiss() {
                                activity?.finish()
                            }

                            override fun onContactSupport() {
                                AppUtils.callSupportNumber(requireContext())
                            }
                        },
                    )
                }

                else -> {
                    Logger.log("info", "congrats-render-" + viewState.errorMessage)
                    DialogLauncher.showTextDialog(requireContext(), viewState.errorMessage, null)

                }
            }
        }

    }

    override fun getDismissEvents(): Observable<Any> {
        // This returns a new subject on each call that this class never emits on, so the stream
        // stays silent.
        return PublishSubject.create()
    }

    override fun getRetryEvents(): Observable<Any> {
        return PublishSubject.create()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.congrats_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            prepare()

            if (isGuest == true) {
                // A guest gets fixed preference values: the name Guest, customer id 0, the guest
                // flag and a guest token.
                SmilePreferences.getInstance().putString("customer_name", "Guest")
                SmilePreferences.getInstance().putString("CUSTOMER_ID_KEY", "0")
                SmilePreferences.getInstance().putBoolean("is_guest", true)
                SmilePreferences.getInstance().putString("guesttokenUUID", "GUEST_TOKEN_UUID_PLACEHOLDER")
            } else {
                // Both cached values must exist. If either is null, the exception is reported
                // below and the presenter is never attached.
                binding.viewModel = LoginViewState(username!!, password!!)
                binding.executePendingBindings()
                model.attach(this)
            }
        } catch (e: Exception) {
            // Any exception raised during setup is logged and shown as a generic error dialog, and
            // the fragment stays on screen.
            Logger.log("error", "congratsFragment-onViewCreated-" + e)
            DialogLauncher.showTextDialog(requireContext(), getString(R.string.unknown_error), null)
        }

    }


}
