package com.smile.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.TripleLayoutBinding
import app.logging3.PrefsStore
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.auth.AuthActivity

/** The launcher: the user picks Nigeria, Uganda or Tanzania and goes on to log in. */
class CountrySelectionActivity : AppCompatActivity() {

    private lateinit var binding: TripleLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_selection)
        binding.leftLayout.setOnClickListener { selectCountry(1, "com.ng", "N") }
        binding.centerLayout.setOnClickListener { selectCountry(2, "co.ug", "U") }
        binding.rightLayout.setOnClickListener { selectCountry(3, "co.tz", "T") }
    }

    /** Stores the country (1 Nigeria, 2 Uganda, 3 Tanzania), its domain code and currency, as AppUtils keeps them on logout. */
    private fun selectCountry(country: Int, countryCode: String, currency: String) {
        val preferences = SmilePreferences.getSharedInstance()
        preferences.putInt("selected_country", country)
        preferences.putString("selected_country_code", countryCode)
        preferences.putString("selected_currency", currency)
        PrefsStore.store.putString("selected_language", "eng")
        startActivity(Intent(this, AuthActivity::class.java))
    }
}
