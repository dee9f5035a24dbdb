/*
 * Adds an extension that returns the FirebaseRemoteConfig singleton, and a helper that creates an
 * n_2.b_2, runs init on it and returns its c().
 */
package app.remoteconfig

import G4.a_2
import K4.n_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun a_2.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

fun buildRemoteConfigSettings(init: n_2.b_2.() -> Unit): n_2 {
    val remoteConfigSettingsBuilder = n_2.b_2()
    init.invoke(remoteConfigSettingsBuilder)

    return remoteConfigSettingsBuilder.c()
}
