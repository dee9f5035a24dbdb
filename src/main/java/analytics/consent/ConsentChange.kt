/*
 * Pairs a previous and a current Consent and serializes them as nested JSON objects under the keys
 * previous and current.
 */
package analytics.consent

import org.json.JSONException
import org.json.JSONObject

class ConsentChange(val previous: Consent, val current: Consent) {

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("previous", previous.toJSONObject())
            .put("current", current.toJSONObject())
    }
}
