package com.smile.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field the OTP screens type the received code into; their bindings set its text and their
 * fragments read it back.
 */
public class PinCodeView extends AppCompatEditText {
    public PinCodeView(Context context) {
        super(context);
    }

    public PinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
