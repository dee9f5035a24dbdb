/*
 * Gson deserializer for BalanceDetail that checks the incoming JSON's shape, then returns a
 * default-constructed BalanceDetail.
 */
package com.smile.common.network.balance;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.smile.common.models.BalanceDetail;

import java.lang.reflect.Type;

public final class BalanceItemDeserializer implements JsonDeserializer<BalanceDetail> {
    @Override
    public BalanceDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null json skips every check; otherwise getAsJsonArray throws on a non-array, get(0) on
        // an empty array, and getAsJsonObject on a non-object first element, and no field is
        // copied into the result.
        if (json != null) {
            JsonArray array = json.getAsJsonArray();
            if (array != null) {
                JsonElement element = array.get(0);
                if (element != null) {
                    element.getAsJsonObject();
                }
            }
        }
        // all constructor arguments take their default values
        return new BalanceDetail();
    }
}
