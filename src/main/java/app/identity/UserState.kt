/*
 * Serializes the current user identity nested under a "current" JSON key.
 */
package app.identity

import org.json.JSONObject

class UserState(
    val current: UserIdentity
) {
    fun toJSONObject(): JSONObject = JSONObject()
        .put("current", current.toJSONObject())
}
