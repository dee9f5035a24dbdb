/*
 * Checks two AppUtils and DateUtils behaviours under Robolectric. Logging out and reopening the
 * auth flow from DashboardActivity should land on CountrySelectionActivity with the country and
 * domain kept and the token removed. A call-log date one month back should get the Last month
 * heading.
 */
package app.dialog2

import android.os.Looper
import app.account.ui.AccountScreens
import app.locale.CallManager
import com.smile.common.preferences.SmilePreferences
import com.smile.main.CountrySelectionActivity
import com.smile.main.SmileApp
import com.smile.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AppUtilsLogoutTest {

    @Test
    fun logoutFromTheDashboardReturnsToCountrySelectionKeepingTheCountry() {
        // The country, currency and domain are set alongside a token so the test can tell which
        // values logout keeps and which it removes.
        val preferences = SmilePreferences.requireInstance()
        preferences.putInt("selected_country", 2)
        preferences.putString("selected_currency", "U")
        preferences.putString("selected_country_code", "co.ug")
        preferences.putString("tokenUUID", "token-of-ada")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // CallManager is initialised with the app context after the dashboard is set up and before
        // logout runs.
        CallManager.init(SmileApp.appContext)

        AppUtils.logout()
        AppUtils.openAuthWithDialer(dashboard)
        // The wait only peeks, so the started activity stays queued for nextStartedActivity below.
        AccountScreens.waitFor { shadowOf(dashboard).peekNextStartedActivity() != null }

        assertEquals(CountrySelectionActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        // The defaults differ from the stored values (1 against 2, empty against co.ug), so these
        // pass only if logout left them in place.
        assertEquals(2, preferences.getInt("selected_country", 1))
        assertEquals("co.ug", preferences.getString("selected_country_code", ""))
        assertNull(preferences.getString("tokenUUID", null))
    }

    /** A call log date in the month before this one, in this year, is headed Last month, not This month. */
    @Test
    fun aDateOfLastMonthIsLabelledLastMonth() {
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // In January last month is in another year, which gets no heading
        val heading = if (lastMonth[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]) "Last month" else ""

        // The date is formatted as yyyy-MM-dd. A March run gives a February date and Last month; a
        // January run gives a December date of the year before and an empty heading.
        assertEquals(heading, DateUtils.formatDateLabel(SimpleDateFormat("yyyy-MM-dd").format(lastMonth.time)))
    }
}
