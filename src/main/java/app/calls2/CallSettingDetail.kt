/*
 * Holds one call setting that Gson fills from the JSON keys type, action, name, description,
 * header and state, with state a non-null Boolean.
 */
package app.calls2

import com.google.gson.annotations.SerializedName

data class CallSettingDetail(
    @SerializedName("type")
    private var type: String?,
    @SerializedName("action")
    private var action: String?,
    @SerializedName("name")
    private var name: String?,
    @SerializedName("description")
    private var description: String?,
    @SerializedName("header")
    private var header: String?,
    @SerializedName("state")
    private var state: Boolean
)
