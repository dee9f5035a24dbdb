package app.dialog2

import com.smile.common.preferences.PreferenceUtils

/**
 * The operator's policy pages for the selected country (1, 2, else the third), the same pages the
 * guest screen links.
 */
object PolicyUrls {
    val instance: PolicyUrls get() = this

    val termsConditionsUrl: String
        get() = when (PreferenceUtils.getSelectedCountry()) {
            1 -> "https://telco-ng.example/terms-conditions/"
            2 -> "https://telco-ug.example/terms-of-use-policy/"
            else -> "https://telco-tz.example/terms-of-use"
        }

    val privacyPolicyUrl: String
        get() = when (PreferenceUtils.getSelectedCountry()) {
            1 -> "https://telco-ng.example/privacy-policy/"
            2 -> "https://telco-ug.example/privacy-policy-2/"
            else -> "https://telco-tz.example/privacy-policy"
        }

    /** The terms of use, which cover the data terms. */
    @JvmStatic
    fun getDataTermsUrl(): String = termsConditionsUrl

    /** The self-care portal, where a statement longer than the app's range can be had. */
    val scpUrl: String
        get() = when (PreferenceUtils.getSelectedCountry()) {
            1 -> "https://selfcare-ng.example/"
            2 -> "https://selfcare-ug.example/"
            else -> "https://selfcare-tz.example/"
        }
}
