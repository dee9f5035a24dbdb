/*
 * Holds one user's two identifiers and serializes them into a JSON object.
 */
package app.identity

import org.json.JSONObject

class UserIdentity(val onesignalId: String, val externalId: String) {

    fun toJSONObject(): JSONObject = JSONObject()
        .put("onesignalId", onesignalId)
        .put("externalId", externalId)

}
