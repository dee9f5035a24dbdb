/*
 * Hosts a single ContactDetailsFragment in contact_details_fragment_layout. Its resources are
 * localized on each getResources call to the language stored under "selected_language", which
 * defaults to "eng". onCreate sets the layout before FragmentUtil places the fragment, because the
 * container has to exist first.
 */
package com.obderen.ui.registeration

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.contact2.ContactDetailsFragment
import app.ui.navigation.FragmentUtil
import java.util.Locale
import app.logging3.PrefsStore

class PhnNmbrVrfActivity : AppCompatActivity() {

    override fun getResources(): Resources {

        val config : Configuration = baseContext.resources.configuration
        val lang = PrefsStore.store.getString("selected_language", "eng")!!
        config.setLocale(Locale(lang))
        val context: Context = createConfigurationContext(config)
        return context.resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_phone_number_verification)

        val fragmentUtil = FragmentUtil(this)
        // Runs only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) fragmentUtil.resetToFragment(ContactDetailsFragment(), R.id.contact_details_fragment_layout)

    }
}
