package com.smile.ui.auth

import android.os.Bundle
import app.contacts2.ActivityCallback
import app.login.LoginFragment
import com.smile.R

/** Hosts the login screen; guest login replaces it in the same container (R.id.content). */
class AuthActivity : ActivityCallback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content, LoginFragment()).commit()
        }
    }
}
