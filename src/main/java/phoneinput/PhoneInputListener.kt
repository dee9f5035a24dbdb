package phoneinput

import android.view.View

/** Told when the typed number becomes valid or invalid, or when the keyboard's done key is hit. */
fun interface PhoneInputListener {
    fun onPhoneInput(view: View, isValid: Boolean)
}
