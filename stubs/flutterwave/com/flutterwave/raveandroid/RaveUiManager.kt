package com.flutterwave.raveandroid

/*
 * STAND-IN for Flutterwave's rave-android library (not served): only the members the app calls. RaveUiManager
 * collects the payment and starts RavePayActivity for a result (request code RAVE_REQUEST_CODE); RavePayActivity
 * posts the charge to the Flutterwave gateway named by the setting flutterwave.url (the loopback stand-in in
 * stubs/payment-gateway, which declines unless a test sets paid) and returns RESULT_SUCCESS, RESULT_ERROR or
 * RESULT_CANCELLED with the gateway's answer as the "response" extra.
 */

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class RaveUiManager private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    constructor(activity: Activity) : this(activity, null)
    constructor(fragment: Fragment) : this(null, fragment)

    private val params = HashMap<String, String?>()
    private var theme = 0

    fun setAmount(amount: Double) = apply { params["amount"] = amount.toString() }
    fun setCountry(country: String?) = apply { params["country"] = country }
    fun setCurrency(currency: String?) = apply { params["currency"] = currency }
    fun setEmail(email: String?) = apply { params["email"] = email }
    fun setfName(firstName: String?) = apply { params["fname"] = firstName }
    fun setPhoneNumber(phone: String?) = apply { params["phonenumber"] = phone }
    fun setTxRef(txRef: String?) = apply { params["tx_ref"] = txRef }
    fun setPublicKey(key: String?) = apply { params["public_key"] = key }
    fun setEncryptionKey(key: String?) = apply { params["encryption_key"] = key }
    fun acceptAccountPayments(accept: Boolean) = apply { params["account"] = accept.toString() }
    fun acceptCardPayments(accept: Boolean) = apply { params["card"] = accept.toString() }
    fun onStagingEnv(staging: Boolean) = apply { params["staging"] = staging.toString() }
    fun showStagingLabel(show: Boolean) = apply { params["staging_label"] = show.toString() }
    fun allowSaveCardFeature(allow: Boolean) = apply { params["save_card"] = allow.toString() }
    fun withTheme(theme: Int) = apply { this.theme = theme }

    /** Starts the payment; the caller's onActivityResult gets RavePayActivity's result. */
    fun initialize() {
        val context = activity ?: fragment!!.requireContext()
        val intent = Intent(context, RavePayActivity::class.java).putExtra(RavePayActivity.PARAMS, params)
        if (activity != null) activity.startActivityForResult(intent, RAVE_REQUEST_CODE)
        else fragment!!.startActivityForResult(intent, RAVE_REQUEST_CODE)
    }

    companion object {
        const val RAVE_REQUEST_CODE = 4199
    }
}
