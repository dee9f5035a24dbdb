/*
 * Starts registration by setting the layout and placing a RegisterFragment in R.id.container,
 * which must happen after setContentView because the container comes from that layout.
 * getResources returns resources built for the saved "selected_language" value, or "eng" when it
 * is unset.
 */
package com.smile.ui.registration

import android.content.res.Resources
import android.os.Bundle
import app.contacts2.ActivityCallback
import com.smile.R
import app.ui.navigation.FragmentUtil
import app.logging3.PrefsStore
import app.congrats.RegisterFragment
import java.util.Locale

class RegistrationActivity : ActivityCallback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        FragmentUtil(this).resetToFragment(RegisterFragment(), R.id.container)
    }

    override fun getResources(): Resources {
        val config = baseContext.resources.configuration
        val lang = PrefsStore.getInstance().getString("selected_language", "eng")
        config.setLocale(Locale(lang!!))
        val context = createConfigurationContext(config)
        return context.resources
    }
}
