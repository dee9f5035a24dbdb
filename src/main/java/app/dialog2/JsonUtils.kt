package app.dialog2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** JSON helpers for the server's bodies. */
object JsonUtils {
    /** True when the text is a JSON object or array. */
    fun isValidJson(text: String): Boolean =
        try { JSONObject(text); true } catch (e: JSONException) {
            try { JSONArray(text); true } catch (e: JSONException) { false }
        }

    @Throws(JSONException::class)
    fun parseObject(text: String): JSONObject = JSONObject(text)

    /** The object under key in the JSON object text (for example the server's "SRAError"). */
    @Throws(JSONException::class)
    fun getNestedObject(text: String, key: String): JSONObject = JSONObject(text).getJSONObject(key)
}
