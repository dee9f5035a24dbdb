/*
 * IntentService that, for each intent it receives, logs a message, calls enableLogsKeeping with
 * 111 and then starts a log upload whose result is discarded.
 */
package com.smile.logging.logscheduler;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import app.logging4.LogFlagStore;

import kotlin.jvm.internal.Reflection;

public final class SchedulingExecutor extends IntentService {
    public SchedulingExecutor() {
        // The simple class name becomes the name of the service's worker thread.
        super(Reflection.getOrCreateKotlinClass(SchedulingExecutor.class).getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(SchedulingExecutor.class.getSimpleName(),"Log keeping is turned off");
        LogFlagStore.Companion.getInstance().enableLogsKeeping(111);
        LogFlagStore.Companion.getInstance().uploadLogs(KeepingToggleListener.INSTANCE);
    }


}
