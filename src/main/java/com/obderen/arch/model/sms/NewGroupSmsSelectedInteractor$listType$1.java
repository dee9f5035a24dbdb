/*
 * Captures the generic type List<Object> as a Gson TypeToken subclass, so the element type
 * survives erasure.
 */
package com.obderen.arch.model.sms;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NewGroupSmsSelectedInteractor$listType$1 extends TypeToken<List<Object>> {
    NewGroupSmsSelectedInteractor$listType$1() {
    }
}
