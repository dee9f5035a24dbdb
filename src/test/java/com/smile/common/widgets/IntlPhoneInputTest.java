/*
 * Builds the phone widget from code and checks that setNumber picks the country from the dialling
 * code, that getNumber returns the number unchanged, and that a number cut short is not valid.
 */
package com.smile.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.smile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone field of the OTP and password-recovery forms: a full number picks its country and validates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntlPhoneInputTest {

    @Test
    public void fullNumberSelectsItsCountryAndIsValidOnlyWhenComplete() {
        IntlPhoneInput input = new IntlPhoneInput(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);

        input.setNumber("+2348031234567");
        assertEquals("NG", input.getSelectedCountry().getIso());
        assertTrue(input.isValid());
        assertEquals("+2348031234567", input.getNumber());

        // Keeps the +234 prefix but drops digits, so only the length decides validity here.
        input.setNumber("+234803");
        assertFalse(input.isValid());
    }
}
