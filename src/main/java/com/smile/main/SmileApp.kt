package com.smile.main

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.locale.CallManager
import app.logging3.LogPrefs
import app.logging4.LogFlagStore
import app.logging4.Logger
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswSdkConfig
import com.smile.common.database.SmileDatabase
import com.smile.common.preferences.SmilePreferences

/** The Application: holds the app context for the code that reads it statically and sets going the shared parts. */
open class SmileApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        SmilePreferences.initialize(this)
        LogPrefs.initPrefs(this)
        CallManager.init(this)
        database = Room.databaseBuilder(this, SmileDatabase::class.java, "smile_database").build()
        LogFlagStore.initialize(this)
        Logger.install(this)
        // The SDK's gateway hosts are served at the setting isw.gateway.url (payment.session.ServiceLocator).
        IswMobileSdk.initialize(this, IswSdkConfig("YOUR_ISW_CLIENT_ID", "YOUR_ISW_CLIENT_SECRET", "YOUR_ISW_MERCHANT_CODE", "566"))
    }

    companion object {
        private lateinit var instance: SmileApp

        @JvmStatic
        lateinit var appContext: Context
            private set

        @JvmStatic
        var database: SmileDatabase? = null
            private set

        @JvmStatic
        fun get(): SmileApp = instance
    }
}
