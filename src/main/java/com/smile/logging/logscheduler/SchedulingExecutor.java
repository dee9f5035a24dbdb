package com.smile.logging.logscheduler;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.smile.logging.core.ToggleManager;
import com.smile.logging.jobs.JobCanceller;

import n.d0.d.y;

public final class SchedulingExecutor extends IntentService {
    public SchedulingExecutor() {
        super(y.b(SchedulingExecutor.class).b());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs the same way for every intent, including null, without reading it: logs, cancels
        // job 111 and registers the listener again.
        Log.d(SchedulingExecutor.class.getSimpleName(),"Log keeping is turned off");
        JobCanceller.INSTANCE.cancel(111);
        ToggleManager.getInstance().addCallback(KeepingToggleListener.INSTANCE);
    }


}
