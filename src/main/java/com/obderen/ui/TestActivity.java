/*
 * Shows a plain activity whose only work at creation is inflating the activity_test layout.
 */
package com.obderen.ui;

import android.os.Bundle;

import app.contacts2.ActivityCallback;

import com.obderen.R;

public final class TestActivity extends ActivityCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run before setContentView so the activity is initialized
        // first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

}
