package phoneinput

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** The countries IntlPhoneInput offers: every region libphonenumber knows, sorted by name. */
object Countries {

    class CountryList : ArrayList<Country>() {
        /** Position of the country with this ISO code (any case), or -1. */
        fun indexOfIso(iso: String?): Int = indexOfFirst { it.iso.equals(iso, ignoreCase = true) }
    }

    @JvmStatic
    fun fetch(context: Context): CountryList {
        val util = PhoneNumberUtil.getInstance()
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val list = CountryList()
        util.supportedRegions
            .map { Country(it, util.getCountryCodeForRegion(it), Locale("", it).getDisplayCountry(locale)) }
            .sortedBy { it.name }
            .forEach { list.add(it) }
        return list
    }
}
