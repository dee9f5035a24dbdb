/*
 * Represents one consent record of id, token and opt-in flag, and writes it out as a flat JSON
 * object.
 */
package analytics.consent

import org.json.JSONException
import org.json.JSONObject

class Consent(val id: String, val token: String, val optedIn: Boolean) {

    // convert to a JSON object
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("token", token)
            .put("optedIn", optedIn)
    }
}
