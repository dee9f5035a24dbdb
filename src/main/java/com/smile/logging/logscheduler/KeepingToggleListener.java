package com.smile.logging.logscheduler;

import n.d0.c.p_2;
import n.d0.d.m_2;
import n.x;

final class KeepingToggleListener extends m_2 implements p_2 {

    public static final KeepingToggleListener INSTANCE = new KeepingToggleListener();

    @Override
    public Object f(Object o, Object o1) {
        // A null first argument throws when unboxed to boolean; x.a is returned in every other
        // case.
        onResult((Boolean) o, (String) o1);
        return x.a;
    }

    KeepingToggleListener() {
        super(2);
    }

    // The result of the toggle is ignored.
    public final void onResult(boolean isSuccessful, String message) {
    }
}
