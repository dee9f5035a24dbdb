package com.smile.main

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.TripleLayoutBinding
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.auth.AuthActivity

/** The launcher: the user picks Nigeria, Uganda or Tanzania and goes on to log in. */
class CountrySelectionActivity : AppCompatActivity() {

    private lateinit var binding: TripleLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_selection)
        addCountry(binding.leftLayout, R.string.country_nigeria) { selectCountry(1, "com.ng", "N") }
        addCountry(binding.centerLayout, R.string.country_uganda) { selectCountry(2, "co.ug", "U") }
        addCountry(binding.rightLayout, R.string.country_tanzania) { selectCountry(3, "co.tz", "T") }
    }

    private fun addCountry(layout: LinearLayout, name: Int, onSelect: () -> Unit) {
        layout.addView(TextView(this).apply { setText(name); textSize = 22f; setPadding(48, 40, 48, 40) })
        layout.setOnClickListener { onSelect() }
    }

    /**
     * Stores the country (1 Nigeria, 2 Uganda, 3 Tanzania), its domain code and currency, as AppUtils keeps them on logout.
     * The language stays as stored: Settings' language choice restarts the app here, and logout sets it to "eng" itself.
     */
    private fun selectCountry(country: Int, countryCode: String, currency: String) {
        val preferences = SmilePreferences.getSharedInstance()
        preferences.putInt("selected_country", country)
        preferences.putString("selected_country_code", countryCode)
        preferences.putString("selected_currency", currency)
        startActivity(Intent(this, AuthActivity::class.java))
    }
}
