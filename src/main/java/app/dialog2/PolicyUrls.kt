package app.dialog2

import com.smile.common.preferences.PreferenceUtils

/** Addresses of the operator's policy pages, by the selected country (1 Nigeria, 2 Uganda, else Tanzania). */
object PolicyUrls {
    /** The terms of use, which cover the data terms. */
    @JvmStatic
    fun getDataTermsUrl(): String = when (PreferenceUtils.getSelectedCountry()) {
        1 -> "https://telco-ng.example/terms-conditions/"
        2 -> "https://telco-ug.example/terms-of-use-policy/"
        else -> "https://telco-tz.example/terms-of-use"
    }
}
