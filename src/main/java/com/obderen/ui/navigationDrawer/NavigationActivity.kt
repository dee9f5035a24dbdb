/*
 * Shows one screen in contentFragment and sends the back button to whichever fragment in the
 * manager acts on it. The screen is chosen either from a contact restored out of the intent extras
 * or from an integer id in the "fragment_name" extra. onCreate inflates the binding and fetches
 * the SMS event hub, then runs restoreFromBundle and openFragmentFromIntent in that order. Last,
 * it subscribes to connection-state changes so that a support dialog is shown. That subscription
 * is kept in stateDisposable and disposed in onDestroy.
 */
package com.obderen.ui.navigationDrawer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.bundle.dialog.DialogCallback
import app.dialog2.DialogLauncher
import app.sms2.SmsEventHub
import app.ui.navigation.FragmentUtil
import app.binding.ContentFrameBinding
import app.contacts2.ActivityCallback
import app.contact.detail.ContactDetailsFragment
import app.contact.detail.FavouritesFragment
import app.contact.detail.SearchTabsFragment
import app.sms.compose.ContactsSmsFragment
import app.sms.compose.SmsAggregateFragment
import app.sms.compose.SmsChatFragment
import app.logging3.PrefsStore
import chat.ChatFragment2
import contact.ContactDetail as Contact2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import app.contacts.ContactsFragment as FavouriteContactsFragment
import dialer.DialerFragment
import settings.SettingsTabsFragment
import java.util.Locale

class NavigationActivity : ActivityCallback() {
    private var fragmentName: String? = null
    private lateinit var binding: ContentFrameBinding
    private var contact: Contact2? = null
    private var extras: Bundle? = null
    /**
     * Must be set before showCallSupportDialog subscribes to it.
     */
    private lateinit var eventBridge: SmsEventHub
    /**
     * Kept so onDestroy can stop the subscription.
     */
    private var stateDisposable: Disposable? = null

    private fun openFragmentFromIntent() {
        // A missing extra yields 0, and a value matching no branch shows nothing.
        val launchFragment = intent.getIntExtra("fragment_name", 0)
        when (launchFragment) {
            2131296651 -> FragmentUtil(this).resetToFragment(ChatFragment2.factory.create(), R.id.contentFragment)
            R.id.nav_dialer -> FragmentUtil(this).resetToFragment(DialerFragment.newInstance(false, ""), R.id.contentFragment)
            R.id.nav_chat -> FragmentUtil(this).resetToFragment(ChatFragment2.factory.create(), R.id.contentFragment)
            2131296657 -> FragmentUtil(this).resetToFragment(SmsAggregateFragment.newInstance(), R.id.contentFragment)
            R.id.nav_sms_aggregate -> FragmentUtil(this).resetToFragment(SmsAggregateFragment.newInstance(), R.id.contentFragment)
            R.id.nav_contacts -> FragmentUtil(this).resetToFragment(SearchTabsFragment.newInstance(0), R.id.contentFragment)
            R.id.nav_settings -> FragmentUtil(this).resetToFragment(SettingsTabsFragment.Factory.create(), R.id.contentFragment)
            R.id.nav_call_distributor -> try {
                // The tab defaults to 0, and any failure is ignored, leaving the frame as it was.
                val tabPosition = intent.getIntExtra("tab_position", 0)
                FragmentUtil(this).resetToFragment(SearchTabsFragment.newInstance(tabPosition), R.id.contentFragment)
            } catch (e: Exception) {
            }
        }

    }

    private fun showCallSupportDialog() {
        // Countries 2 and 3 get their own support numbers; any other value falls to the default
        // number.
        val mCallSupport =
                when (PreferenceUtils.getSelectedCountry()) {
                    2 -> {
                        "+15550100002"
                    }
                    3 -> {
                        "+15550100003"
                    }
                    else -> {
                        "+15550100001"
                    }
                }

        // The default passed is the key text itself, so that text ends up in the dialog when no
        // name is stored.
        val sipUsername =
                SmilePreferences.getInstance().getString(
                        "sip_username",
                        "sip_username"
                )
        // The hub is watched on the io scheduler and results arrive on the main thread; each true
        // value opens a new dialog, and false values are ignored.
        stateDisposable = eventBridge
                .observeStateChanged(Schedulers.io(), AndroidSchedulers.mainThread())
                .subscribe(
                        object : Consumer<Boolean> {
                            override fun accept(connected: Boolean) {
                                if (connected) {
                                    DialogLauncher.showTextDialog(
                                            this@NavigationActivity,
                                            this@NavigationActivity.getString(
                                                    R.string.swipe_back_dialog_text,
                                                    sipUsername,
                                                    mCallSupport
                                            ),
                                            object : DialogCallback {
                                                // Both callbacks are empty, so the dialog simply
                                                // closes.
                                                override fun onConfirm() {}

                                                override fun onCancel() {}
                                            }
                                    )
                                }
                            }
                        }
                )
    }

    private fun restoreFromBundle(savedInstanceState: Bundle?) {
        try {
            // Called with the intent extras. The same "fragment_name" key is read as an Int in
            // openFragmentFromIntent, and Bundle.getString returns null for a non-string value, so
            // the type of the extra decides which path acts.
            fragmentName = savedInstanceState?.getString("fragment_name")
            if (fragmentName == "contact_detail_fragment") {
                // A missing "data" entry makes the cast throw; the catch below drops it and
                // nothing is shown from here.
                contact = savedInstanceState?.getSerializable("data") as Contact2
                FragmentUtil(this)
                        .resetToFragment(
                                ContactDetailsFragment.newInstance(contact!!, 0),
                                R.id.contentFragment
                        )
            }
        } catch (t: Exception) {}
    }

    /**
     * Same locale override as the other activities: the stored language, default "eng", is applied
     * to a configuration context on each call.
     */
    override fun getResources(): Resources {
        val config: Configuration = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")!!
        config.setLocale(Locale(lang))
        val context: Context = createConfigurationContext(config)
        return context.resources
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; any successful result has its data URI logged and
        // toasted, shown as "null" when absent.
        if (resultCode == RESULT_OK) {

            val uri = data?.data

            Log.d("Image PATH", "$uri")
            Toast.makeText(this, "$uri", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        // The default back handling runs only when no fragment below takes the press.
        var handled = false

        try {

            // Every fragment in the manager is visited, so one press can set off actions in
            // several fragments.
            val tag: List<Fragment?> = supportFragmentManager.fragments
            loop@ for (fragment in tag) {
                // With exactly two fragments, a SearchTabsFragment steps its pager back one page,
                // for example from page 2 to page 1. It finishes the activity instead when the
                // first page is visible; if that page is not a FavouriteContactsFragment, the cast
                // throws into the catch below.
                if (supportFragmentManager.fragments.size == 2) {
                    if (fragment is SearchTabsFragment) {
                        handled = true
                        val nextFragment = fragment.pagerAdapter.getItem(0)
                        val conditionDefault = (nextFragment as FavouriteContactsFragment).isUserVisible()
                        if (conditionDefault)
                            finish()
                        else
                            fragment.getPager().setCurrentItem(fragment.getPager().getCurrentItem() - 1, true)
                    }
                }
                // Only the listed types mark the press handled; other fragments continue the loop,
                // and a SearchTabsFragment reaching the else branch keeps the true set above.
                when (fragment) {
                    is SmsAggregateFragment -> {
                        finish()
                    }
                    is ContactsSmsFragment -> {
                        (fragment as ContactsSmsFragment).clickAvatarImage()
                    }
                    is SmsChatFragment -> {

                        (fragment as SmsChatFragment).triggerBackgroundClick()
                    }
                    is ContactDetailsFragment -> {
                        (fragment as ContactDetailsFragment).triggerPrimaryClick()
                    }
                    is DialerFragment -> {
                        (fragment as DialerFragment).performBackClick()
                    }
                    is SettingsTabsFragment -> {
                        (fragment as SettingsTabsFragment).clickSettingsButton()
                    }
                    is FavouritesFragment -> {
                        (fragment as FavouritesFragment).performAddClick()
                    }
                    else -> continue@loop
                }
                handled = true
            }

        }catch (e: Exception) {
            // Failures are only printed, and the default runs if nothing took the press.
            e.printStackTrace()
        }
        // The default back action runs only when no fragment matched.
        if (!handled) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception in these steps is swallowed, so the later steps are skipped without a
        // crash.
        try {
            super.onCreate(savedInstanceState)
            binding = ContentFrameBinding.inflate(layoutInflater)
            setContentView(binding.root)
            eventBridge = SmsEventHub.getInstance()
            extras = intent.extras
            if (extras != null) {
                // Runs before openFragmentFromIntent, and both reset contentFragment, so the later
                // call wins when both apply.
                restoreFromBundle(extras)
            }
            openFragmentFromIntent()
            // Subscribed after the content is set up, so a dialog can appear over the chosen
            // screen.
            showCallSupportDialog()
        } catch (t: Exception) {
        }
    }

    override fun onDestroy() {
        // Disposing stops dialogs from being shown for a destroyed activity.
        stateDisposable?.dispose()
        stateDisposable = null
        super.onDestroy()
    }
}
