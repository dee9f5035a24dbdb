/*
 * Hosts the call screen. onCreate reads the call type and the serialized contact from the intent
 * and makes sure microphone permission is granted. showCallUi then puts the fragment for that call
 * type into call_container. If permission is denied, the contact's status is set to false through
 * the shared SmsEventHub and the activity closes. Any emission on the hub's count stream also
 * closes the activity, deferred through isStarted and callEndPending until the activity is
 * started. While resumed, the proximity sensor drives a screen-off wake lock, which onPause
 * releases.
 */
package com.obderen.ui.callService

import android.Manifest
import android.content.res.Resources
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import cache.ContactCacheProvider
import app.ui.contact.CallScreenFragment
import util.CallServiceLauncher
import com.obderen.R
import contact.ContactDetail
import app.contactoptions.ContactOptionsFragment
import contactoptions.VideoCallFragment
import app.dialog2.CallAction
import app.ui.navigation.FragmentUtil
import app.contact.OngoingCallFragment
import app.permission.PermissionHelper
import app.logging3.PrefsStore
import io.reactivex.schedulers.Schedulers as RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.disposables.Disposable
import app.sms2.SmsEventHub
import java.util.Locale

/**
 * The activity listens to its own proximity sensor events; it registers in onResume and
 * unregisters in onPause.
 */
class CallActivity : AppCompatActivity(), SensorEventListener {
    private var callType: String? = null
    private var remoteContact: ContactDetail? = null
    private var isStarted = false
    /**
     * Set when the call-end stream emits while the activity is stopped; onStart then finishes the
     * activity.
     */
    private var callEndPending = false
    private var callEndDisposable: Disposable? = null
    private lateinit var sensorManager: SensorManager
    private lateinit var proximitySensor: Sensor
    private lateinit var powerManager: PowerManager
    /**
     * Proximity wake lock, held while something is near the sensor; it stays uninitialized if
     * creating it throws in onCreate.
     */
    private lateinit var wakeLock: PowerManager.WakeLock
    private var preferences:ContactCacheProvider=ContactCacheProvider.getInstance()
    private var eventBridge:SmsEventHub= SmsEventHub.getInstance()

    /**
     * Single-permission launcher used on API 29 and above; as a field it is registered while the
     * activity is being constructed.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onRecordPermissionResult(this, isGranted)
    }

    private  fun onRecordPermissionResult(activity: CallActivity, isGranted: Boolean) {
        // Whether or not a rationale should be shown, denial sets the contact's status to false on
        // the hub and finishes. remoteContact must already be set from the intent, or the !!
        // throws.
        if (isGranted) {
            // Permission is granted, proceed with the call
            activity.showCallUi()
        } else {
            // Permission is not granted
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                activity.eventBridge.setContactStatus(activity.remoteContact!!, false)
                activity.finish()
            } else {
                // Permission denied and don't ask again
                activity.eventBridge.setContactStatus(activity.remoteContact!!, false)
                activity.finish()
            }
        }
    }



    /**
     * Used below API 29 and only called from onCreate. It registers a multiple-permission launcher
     * at call time and asks for RECORD_AUDIO alone, so the result map holds one entry.
     */
    private  fun requestRecordPermission() {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsGranted->
            onPermissionsResult(this, permissionsGranted)

        }
        permissionLauncher.launch(permissions)
    }




   private fun onPermissionsResult(activity: CallActivity, permissionsGranted: Map<String, Boolean>) {
        // Each entry is handled on its own, so with the single RECORD_AUDIO entry this runs once:
        // granted shows the call UI, denied sets the contact's status to false and finishes.
        for ((permission, isGranted) in permissionsGranted) {
            if (isGranted) {
                // Permission is granted
                activity.showCallUi()

            } else {
                // Permission is not granted
                activity.eventBridge.setContactStatus(activity.remoteContact!!, false)
                activity.finish()
            }
        }
    }





    /**
     * Picks the fragment by callType; a type matching none of the branches adds nothing to the
     * container.
     */
    private fun showCallUi() {
        if (callType == "AudioCall") {
            FragmentUtil(this).addFragmentToBackStack(
                ContactOptionsFragment.newInstance(
                    remoteContact!!
                ), R.id.call_container
            )
            return
        }

        // This branch passes remoteContact without the non-null assertion used by the other
        // branches.
        if (callType == "VideoCall") {
            FragmentUtil(this).addFragmentToBackStack(
                VideoCallFragment.newInstance(
                    remoteContact
                ), R.id.call_container
            )
            return
        }

        // An accepted call first sets the contact's status to true on the hub, then stacks the
        // ongoing-call screen with its third argument false.
        if (callType == CallAction.acceptedCall()) {
            eventBridge.setContactStatus(remoteContact!!,true)
            FragmentUtil(this).addFragmentToBackStack(
                OngoingCallFragment.newInstance(
                    remoteContact!!,
                    "SERVICE",
                    false
                ),R.id.call_container
            )
        } else if (callType == CallAction.incomingCall()) {
            // An incoming call goes through resetToFragment, while the ringing case below adds the
            // same screen to the back stack.
            FragmentUtil(this).resetToFragment(
                CallScreenFragment.newInstance(
                    remoteContact!!
                ), R.id.call_container
            )
        } else if (callType == "ongoing_call") {
            // An already ongoing call replaces the current fragment and asks for the timer with
            // shouldShowTimer = true.
            FragmentUtil(this).replaceFragment(
                OngoingCallFragment.newInstance(
                    remoteContact!!,
                    "SERVICE", shouldShowTimer = true
                ),R.id.call_container
            )
        } else if (callType == "ongoing_call_ringing") {
            FragmentUtil(this).addFragmentToBackStack(
                CallScreenFragment.newInstance(
                    remoteContact!!
                ),R.id.call_container
            )
        }
    }

    /**
     * Any emitted count closes the activity, but only while it is started. Emissions while stopped
     * are kept and close the activity on the next onStart.
     */
    private fun observeCallEnd() {
        // The io and main-thread schedulers are handed to the hub, and the disposable is kept so
        // onDestroy can end the subscription.
        callEndDisposable = eventBridge.observeCount(RxSchedulers.io(), UiSchedulers.mainThread()).subscribe { count ->
            if (!isStarted) {
                callEndPending = true
                return@subscribe
            }
            finish()
        }
    }

    /**
     * Every lookup applies the "selected_language" preference, which defaults to "eng", to the
     * base context's configuration. It then returns the resources of a newly created configuration
     * context.
     */
    override fun getResources(): Resources {
        val configuration = baseContext.resources.configuration
        val preferences = PrefsStore.getInstance()
        val language = preferences.getString("selected_language","eng")!!
        configuration.setLocale(Locale(language))
        // Use createConfigurationContext to get resources for the new locale.
        val context = createConfigurationContext(configuration)
        return context.getResources()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.i("PROXIMITY Accuracy", accuracy.toString())
  }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the activity finishes whether or not fragments remain.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.call_layout)

        powerManager = (getSystemService(POWER_SERVICE) as PowerManager)

        // If the wake lock cannot be created, the exception is swallowed and wakeLock stays
        // uninitialized; its use in onPause sits inside a try block.
        try {
            wakeLock = powerManager
                .newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "simpleWakeLock:wakeLogTag"
                )
        } catch (e: java.lang.Exception) {

        }

        sensorManager =  getSystemService(SENSOR_SERVICE) as SensorManager

        try {
            // Throws and is logged when the device has no proximity sensor. proximitySensor then
            // stays uninitialized, and registration in onResume fails inside its try block.
            proximitySensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)!!
        } catch (e: Exception) {
            Log.d("TAG", "onCreate: "+e.message)
        }

        callType = intent
            .getStringExtra(CallAction.callTypeKey())

        // The value must be set before showCallUi or the permission callbacks run, because they
        // all read remoteContact.
        remoteContact =
            intent.getSerializableExtra("remote_contact") as ContactDetail
        // Subscribed before any UI is shown, so a call end that arrives during the permission
        // request still closes the activity, either at once or on the next onStart.
        observeCallEnd()
        var callServiceLauncher= CallServiceLauncher
        callServiceLauncher.prepareWindow(this)
        callServiceLauncher.setShowWhenLocked(this,true)
        callServiceLauncher.setTurnScreenOn(this,true)
        if (!PermissionHelper.getInstance(this)
                .hasRecordAudioPermission()
        ) {
            // API 29 and above use the field launcher; older versions register a
            // multiple-permission launcher on the spot. Either path reaches showCallUi only after
            // a grant.
            if (Build.VERSION.SDK_INT >= 29) {
                permissionLauncher.launch((Manifest.permission.RECORD_AUDIO))
            }else{
                requestRecordPermission()
            }
        } else {
            showCallUi()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            sensorManager.unregisterListener(this)
            if (wakeLock.isHeld)
                wakeLock.release()
        }catch (s:java.lang.Exception){

        }
    }


    override fun onResume() {
        super.onResume()
        // Keeps the screen on while the call screen is in the foreground; the proximity wake lock
        // can still switch it off.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        try {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }catch (s:java.lang.Exception){

        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor!= null && event?.sensor?.type == Sensor.TYPE_PROXIMITY) {
            // A reading below the sensor's maximum range counts as near. With a maximum of 5.0, a
            // reading of 0.0 acquires the lock and blanks the screen, while 5.0 releases it; the
            // isHeld checks prevent a double acquire or release.
            if (event.values[0] < event.sensor.maximumRange) {

                if (!wakeLock.isHeld)
                    wakeLock.acquire()
            }else{
                if (wakeLock.isHeld)
                    wakeLock.release()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted =  true
        // Applies a call end that arrived while the activity was stopped.
        if (callEndPending) finish()
    }

    override fun onStop() {
        super.onStop()
        isStarted =  false
    }

    override fun onDestroy() {
        // Ends the call-end subscription started in onCreate.
        callEndDisposable?.dispose()
        super.onDestroy()
    }



}
