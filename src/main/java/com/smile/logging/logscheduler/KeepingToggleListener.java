/*
 * Kotlin two-argument callback that takes a success flag and a message from a log upload and does
 * nothing with them; one shared INSTANCE serves every caller.
 */
package com.smile.logging.logscheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class KeepingToggleListener extends Lambda implements Function2 {

    public static final KeepingToggleListener INSTANCE = new KeepingToggleListener();

    @Override
    public Object invoke(Object o, Object o1) {
        onResult((Boolean) o, (String) o1);
        return Unit.INSTANCE;
    }

    KeepingToggleListener() {
        super(2);
    }

    // The result of the toggle is ignored.
    public final void onResult(boolean isSuccessful, String message) {
    }
}
