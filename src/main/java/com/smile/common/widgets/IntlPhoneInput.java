package com.smile.common.widgets;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import phoneinput.Countries;
import phoneinput.Country;
import phoneinput.CountryAdapter;
import phoneinput.PhoneInputListener;

/**
 * A custom layout which implements a country code picker next to a {@code EditText} field, which
 * automatically formats the input as a phone number for the selected country.
 */
public class IntlPhoneInput extends RelativeLayout {

    /**
     * Declared before textWatcher because field initializers run in order and the watcher reads
     * this value.
     */
    private final String defaultCountry = Locale.getDefault().getCountry();
    private PhoneNumberTextWatcher textWatcher = new PhoneNumberTextWatcher(defaultCountry);
    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private EditText numberField;
    private Spinner countrySpinner;
    private CountryAdapter countryAdapter;
    private Countries.CountryList countryList;
    private Country selectedCountry;

    private PhoneInputListener validityListener;

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    /**
     * Initialises all view elements. Called from the constructor, after the instance has inflated.
     * Applies any required default values and applies styling options from {@code attrs}.
     *
     * @param attrs The set of attributes to apply to this instance
     */
    private void initViews(AttributeSet attrs) {
        // Order matters here: numberField must be found before autoDetectNumber, which may write
        // its text, and before setEditTextDefaults.
        inflate(getContext(), 2131493009, this);

        countrySpinner = (Spinner) findViewById(2131296880);

        countryAdapter = new CountryAdapter(getContext());
        countrySpinner.setAdapter(countryAdapter);

        countryList = Countries.fetch(getContext());
        countryAdapter.addAll(countryList);

        // Attached before autoDetectNumber so selections it makes also reach itemSelectedListener.
        countrySpinner.setOnItemSelectedListener(itemSelectedListener);


        // Needs countrySpinner found above; with null attrs the padding is left alone.
        setFlagDefaults(attrs);

        numberField = (EditText) findViewById(2131296884);
        numberField.addTextChangedListener(textWatcher);

        autoDetectNumber();
        setEditTextDefaults(attrs);

    }

    /**
     * Resets the country selection to the country of the default locale.
     */
    private void resetToDefault() {
        setEmptyDefault(null);
    }

    private class PhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {

        private boolean wasValid;
        private final String countryCode;

        public PhoneNumberTextWatcher(String countryCode) {
            super(countryCode);
            this.countryCode = countryCode;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Base formatting runs first; the country lookup below uses the selected country's
            // ISO, or null if none is selected.
            super.onTextChanged(text, start, before, count);
            try {
                String countryCode = null;
                if (selectedCountry != null) {
                    countryCode = selectedCountry.getIso();
                }

                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(text.toString(), countryCode);
                String detectedIso = phoneUtil
                        .getRegionCodeForNumber(phoneNumber);

                if (detectedIso != null) {
                    int ccpPosition = countryList.indexOfIso(detectedIso);
                    countrySpinner.setSelection(ccpPosition);
                }

            } catch (NumberParseException ignore) {
            }

            // A g_2 from the lookup leaves the spinner as it was and still falls through to this
            // validity check.
            if (validityListener != null) {
                boolean isValid = isValid();
                // Fires only when validity flips. wasValid starts false and is updated only while
                // a listener is set, so a first invalid input fires nothing.
                if (isValid != wasValid) {
                    validityListener.onPhoneInput(IntlPhoneInput.this, isValid);
                }
                wasValid = isValid;
            }
        }
    }

    private void updateHint() {
        // Any of these still null, for instance before a country is selected, means the hint is
        // left unchanged.
        if (numberField == null || selectedCountry == null || selectedCountry.getIso() == null) {
            return;
        }
        Phonenumber.PhoneNumber example = phoneUtil
                .getExampleNumberForType(selectedCountry.getIso(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example != null) {
            numberField.setHint(phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        }
    }

    private final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
            // The adapter was filled from countryList, so position i maps to the same entry there.
            selectedCountry = (Country) countryAdapter.getItem(i);
            // Swapped only for another country: the watcher's own lookup selects the country again
            // while it formats.
            if (!selectedCountry.getIso().equals(textWatcher.countryCode)) {
                numberField.removeTextChangedListener(textWatcher);
                textWatcher = new PhoneNumberTextWatcher(selectedCountry.getIso());
                numberField.addTextChangedListener(textWatcher);
            }
            updateHint();
        }


        @Override
        public void onNothingSelected(AdapterView adapterView) {
        }
    };

    private void setEditTextDefaults(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        // Indices 4, 5 and 6 are read as text color, hint color and text size; they must follow
        // the order of INTL_PHONE_INPUT.
        TypedArray baseAttrs = getContext()
                .obtainStyledAttributes(attributeSet, phoneinput.Styleables.INTL_PHONE_INPUT);
        int textSize = baseAttrs.getDimensionPixelSize(
                6,
                getResources().getDimensionPixelSize(2131166098));

        numberField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // -1 marks "not set" here; as an ARGB int it is also opaque white (0xFFFFFFFF), so white
        // from attrs leaves the current color.
        int textColor = baseAttrs.getColor(4,
                -1);
        if (textColor != -1) {
            numberField.setTextColor(textColor);
        }

        int hintColor = baseAttrs.getColor(5,
                -1);
        if (hintColor != -1) {
            numberField.setHintTextColor(hintColor);
        }

        // Recycled once all reads are done; baseAttrs must not be read after this.
        baseAttrs.recycle();
    }

    private void setFlagDefaults(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray baseAttrs = getContext()
                .obtainStyledAttributes(attributeSet, phoneinput.Styleables.INTL_PHONE_INPUT);
        // Index 1 is end padding, 2 start, 3 top, 0 bottom; start, top and bottom share one
        // default.
        int paddingEnd = baseAttrs.getDimensionPixelSize(
                1,
                getResources().getDimensionPixelSize(2131165413));
        int paddingStart = baseAttrs.getDimensionPixelSize(
                2,
                getResources().getDimensionPixelSize(2131165412));
        int paddingTop = baseAttrs.getDimensionPixelSize(
                3,
                getResources().getDimensionPixelSize(2131165412));
        int paddingBottom = baseAttrs.getDimensionPixelSize(
                0,
                getResources().getDimensionPixelSize(2131165412));


        // setPadding takes left, top, right, bottom, so start lands on the left and end on the
        // right even in right-to-left layouts.
        countrySpinner.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        baseAttrs.recycle();
    }

    // Public Methods
    //-------------------------------------------------------------------------------------------------------------
    public String getNumber() {
        // null when getPhoneNumber gives null, that is when the lookup threw g_2.
        Phonenumber.PhoneNumber phoneNumber = getPhoneNumber();
        if (phoneNumber == null) {
            return null;
        }
        return phoneUtil.format(phoneNumber,
                PhoneNumberUtil.PhoneNumberFormat.E164);
    }


    public String getNumberWithOutCountry() {
        // Raw field text, including any separators the formatting watcher inserted.
        return numberField.getText().toString();
    }


    /**
     * If the input can be parsed, return the phone number; otherwise, return null.
     *
     * @return The current phone number, or null if the input cannot be parsed
     */
    public Phonenumber.PhoneNumber getPhoneNumber() {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            String countryCode = null;
            if (selectedCountry != null) {
                countryCode = selectedCountry.getIso();
            }
            // With no country selected the ISO passed is null; any g_2 is swallowed and null
            // returned.
            phoneNumber = phoneUtil.parse(
                    numberField.getText().toString(), countryCode);
        } catch (NumberParseException ignore) {
        }
        return phoneNumber;
    }

    /**
     * Returns the currently selected {@linkplain Country}
     *
     * @return Currently selected Country
     */
    public Country getSelectedCountry() {
        return selectedCountry;
    }

    /**
     * Same as getNumber, not the visible field text; null when the number cannot be read.
     */
    public String getText() {
        return getNumber();
    }

    /**
     * Gets the validity of the currently entered phone number.
     *
     * @return True if the currently entered phone number is valid
     */
    public boolean isValid() {
        Phonenumber.PhoneNumber phoneNumber = getPhoneNumber();
        // False when getPhoneNumber returns null.
        return phoneNumber != null && phoneUtil
                .isValidNumber(phoneNumber);
    }

    /**
     * Attempts to detect the number from the SIM card. Requires android.permission.READ_PHONE_STATE
     * to have been granted.
     */
    public void autoDetectNumber() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);

            // Throws SecurityException without READ_PHONE_STATE; the catch then falls back to the
            // locale country.
            String number = telephonyManager.getLine1Number();
            if (number == null || number.isEmpty()) {
                // An empty network ISO is in turn replaced by defaultCountry in setEmptyDefault.
                setEmptyDefault(telephonyManager.getNetworkCountryIso());
            } else {
                setNumber(number);
            }
        } catch (SecurityException e) {
            resetToDefault();
        }

    }

    /**
     * Sets the input to a default value, with the country selection set to the ISO code supplied.
     *
     * @param iso The ISO country code to change selection to
     */
    public void setEmptyDefault(String iso) {
        try {
            if (iso == null || iso.isEmpty()) {
                iso = defaultCountry;
            }
            // If the lookup throws, selectedCountry and the spinner keep their previous values and
            // the trace is printed.
            int ccpPosition = countryList.indexOfIso(iso);
            // Assigned here rather than left to itemSelectedListener, so it holds as soon as this
            // method returns.
            selectedCountry = (Country) countryList.get(ccpPosition);
            countrySpinner.setSelection(ccpPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables input on all form items.
     *
     * @param enabled Whether or not the input should be enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // numberField and countrySpinner exist only after initViews, which the constructor runs.
        numberField.setEnabled(enabled);
        countrySpinner.setEnabled(enabled);
    }

    /**
     * Sets the phone number of the input to the supplied number. Supplied must be a valid number.
     * Will set the country spinner selection to the corresponding country if the number is valid.
     *
     * @param fullNumber The number to set selection to.
     */
    public void setNumber(String fullNumber) {
        try {
            // Try and parse the full number
            String countryCode = null;
            if (selectedCountry != null) {
                countryCode = selectedCountry.getIso();
            }
            // The current selection's ISO is passed along; the spinner then follows the country
            // detected from the number.
            Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(
                    fullNumber, countryCode);

            String detectedIso = phoneUtil
                    .getRegionCodeForNumber(parsedNumber);
            int ccpPosition = countryList.indexOfIso(detectedIso);
            selectedCountry = (Country) countryList.get(ccpPosition);
            // Setting the text afterwards runs onTextChanged again, which repeats the country
            // lookup.
            countrySpinner.setSelection(ccpPosition);

            // Set the number field to the national number of the parsed number
            numberField.setText(phoneUtil.format(parsedNumber,
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        } catch (NumberParseException ignore) {

        }
    }

    /**
     * Sets a special action to be triggered when the user clicks the keyboard's action/done/send
     * button. Triggers when the button is clicked even if the input is invalid.
     *
     * @param callback A callback to trigger when the action button is clicked
     */
    public void setOnKeyboardDone(final PhoneInputListener callback) {
        numberField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only IME_ACTION_DONE calls back, and callback must not be null. Returning false
                // lets the default action handling continue.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    callback.onPhoneInput(IntlPhoneInput.this, isValid());
                }
                return false;
            }
        });
    }

    /**
     * Sets a callback which is triggered when the validity of the phone number changes
     *
     * @param callback A callback to be triggered on change of validity
     */
    public void setOnValidityChange(PhoneInputListener callback) {
        // null stops notifications; wasValid is not reset, so the next call fires only on a change
        // from its last tracked value.
        validityListener = callback;
    }
}
