/*
 * Looks up the status for a tracking id taken from the launching intent and returns the outcome to
 * the caller as an activity result. setupViews builds the Retrofit service, then either finishes
 * at once with an error when the id is missing or starts fetchStatus. The asynchronous callbacks
 * end the activity with RESULT_OK and the server message, or with RESULT_CANCELED and an error
 * text. While the request is pending, the loading flag makes back and Up presses show a wait
 * message instead of leaving.
 */
package com.sytanix.pesapalandroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import api.ApiClient;
import api.Keys;
import api.StatusService;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.smile.R;

public class SytanixStatusActivity extends AppCompatActivity {
    private ActionBar actionBar;
    private StatusService apiService;

    private String trackingId;
    public static Toolbar toolbar;
    CoordinatorLayout coordinatorLayout;
    private ProgressBar progressBar;

    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    protected void setupViews() {
        setContentView(R.layout.status);
        apiService = ApiClient.getClient().create(StatusService.class);
        Intent intent = getIntent();

        // Read under a literal key rather than a Keys constant; a null or empty value sends the
        // activity straight to finishWithError.
        trackingId = intent.getStringExtra("sytanix_tracking_id");

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        if (TextUtils.isEmpty(trackingId)) {
            finishWithError("Missing Tracking Id");
        } else {
            fetchStatus();
        }
    }

    protected void fetchStatus() {
        Call<JsonObject> call = apiService.getStatus(trackingId);
        // loading is set before enqueue, so a back press right after launch is already blocked.
        // Retrofit on Android delivers the callbacks on the main thread, where they clear the flag
        // and finish.
        loading = true;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body != null) {
                    // An error field of 0 counts as success, and the message is returned under the
                    // RESULT extra. Any other value returns the message under the ERROR extra, or
                    // the generic error text when message is JSON null.
                    if (body.get(Keys.ERROR).getAsInt() == 0) {
                        String message = body.get(Keys.MESSAGE).getAsString();
                        Intent temp = new Intent();
                        temp.putExtra(Keys.RESULT, message);
                        setResult(RESULT_OK, temp);
                        finish();
                    } else {
                        String message = !body.get(Keys.MESSAGE).isJsonNull()
                                ? body.get(Keys.MESSAGE).getAsString()
                                : getString(R.string.genericError);
                        finishWithError(message);
                    }
                } else {
                    // Retrofit yields a null body for non-successful HTTP codes and bodiless
                    // responses; both are reported with the generic error text.
                    finishWithError(getString(R.string.genericError));
                }
                loading = false;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                // Network or conversion failures pass the throwable's message, which may be null,
                // as the error text.
                finishWithError(error.getMessage());
                loading = false;
            }
        });
    }

    /**
     * Every error exit shares this path: RESULT_CANCELED with the message under the ERROR extra.
     */
    protected void finishWithError(String message) {
        Intent temp = new Intent();
        temp.putExtra(Keys.ERROR, message);
        this.setResult(RESULT_CANCELED, temp);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (loading) {
            Snackbar.make(
                    findViewById(android.R.id.content),
                    getString(R.string.waitMessage),
                    Snackbar.LENGTH_SHORT
            ).show();
        } else {
            // A user cancel returns RESULT_CANCELED with an intent that carries no ERROR extra,
            // unlike finishWithError.
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Same guard as the settings screen: the static toolbar is cleared only if it is still
        // this activity's view.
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
}
