package com.smile.ui.auth

import android.os.Bundle
import app.contacts2.ActivityCallback
import app.guest.GuestLoginFragment
import app.ui.navigation.FragmentUtil
import com.smile.R

/** Hosts the guest login (GuestLoginFragment) in R.id.content; its code screen opens the dashboard as a guest. */
class GuestActivity : ActivityCallback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        FragmentUtil(this).resetToFragment(GuestLoginFragment(), R.id.content)
    }
}
