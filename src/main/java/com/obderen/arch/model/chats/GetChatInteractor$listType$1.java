/*
 * Captures the generic type List<Object> for Gson through an anonymous TypeToken subclass.
 */
package com.obderen.arch.model.chats;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GetChatInteractor$listType$1 extends TypeToken<List<Object>> {
    GetChatInteractor$listType$1() {
    }
}
