package app.dialog2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** JSON checks on response bodies. */
object JsonUtils {
    /** True when the text parses as a JSON object or array. */
    @JvmStatic
    fun isValidJson(text: String): Boolean = try {
        JSONObject(text); true
    } catch (e: JSONException) {
        try {
            JSONArray(text); true
        } catch (e2: JSONException) {
            false
        }
    }
}
