/*
 * Confirmation screen that shows a count received through the launching intent. It returns
 * RESULT_OK to its caller however it is left: the done button, the system back action or the Up
 * arrow. The toolbar is held in a static field that setupViews sets and onDestroy clears.
 */
package com.sytanix.pesapalandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.Keys;

import com.smile.R;

public class SytanixSettingsCompleteActivity extends AppCompatActivity {
    private TextView messageView;
    private TextView detailView;
    private Button doneButton;
    /**
     * Read from the intent extra in setupViews; 0 when the caller did not supply it.
     */
    private int count;
    private ActionBar actionBar;
    public static Toolbar toolbar;

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static toolbar only if it still refers to this activity's own view, so
        // a newer instance that already replaced it keeps its reference.
        if (toolbar != null && toolbar == findViewById(R.id.toolbar)) {
            toolbar = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupViews() {
        setContentView(R.layout.settingsComplete);

        toolbar = findViewById(R.id.toolbar);
        Intent intent = getIntent();
        count = intent.getIntExtra(Keys.EXTRA_COUNT, 0);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settingsTitle);

        messageView = findViewById(R.id.message);
        doneButton = findViewById(R.id.doneButton);
        detailView = findViewById(R.id.detail);
        // The count is passed as a string to both format resources; with count 3, each resource
        // receives "3" as its count argument.
        messageView.setText(String.format(getString(R.string.messageFormat), String.valueOf(count)));
        detailView.setText(String.format(
                getString(R.string.detailFormat),
                getString(R.string.detailLabel),
                String.valueOf(count)
        ));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    /**
     * Every exit path lands here. The result is always RESULT_OK with the error extra present, and
     * finish then closes the screen.
     */
    protected void finishWithResult() {
        Intent temp = new Intent();
        temp.putExtra(Keys.ERROR, "");
        this.setResult(Activity.RESULT_OK, temp);
        finish();
    }
}
