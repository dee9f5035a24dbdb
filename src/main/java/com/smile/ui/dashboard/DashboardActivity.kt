package com.smile.ui.dashboard

import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.HomeBinding
import app.contacts2.ActivityCallback
import com.smile.R
import com.smile.common.preferences.SmilePreferences

/** The signed-in host: the home screen (dashboard_fragment) headed by the customer's name. */
class DashboardActivity : ActivityCallback() {

    lateinit var home: HomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        home = DataBindingUtil.inflate(layoutInflater, R.layout.dashboard_fragment, findViewById<FrameLayout>(R.id.dashboardContainer), true)
        home.headerHome.name.text = SmilePreferences.getSharedInstance().getString("customer_name", "")
    }
}
