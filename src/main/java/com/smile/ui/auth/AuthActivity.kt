/*
 * Shows the login screen as the activity's content fragment when it is created.
 */
package com.smile.ui.auth

import android.os.Bundle
import app.contacts2.ActivityCallback
import app.login.LoginFragment
import app.ui.navigation.FragmentUtil
import com.smile.R

/** Hosts the login screen (LoginFragment) in R.id.content. */
class AuthActivity : ActivityCallback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Runs on every onCreate, with or without saved state, unlike DashboardActivity's null
        // check.
        FragmentUtil(this).resetToFragment(LoginFragment(), R.id.content)
    }
}
