/*
 * Holds one SIM device record read by Gson through the @SerializedName keys and exposes it only
 * through getters. The three date getters reformat the stored text on every call rather than
 * caching the result. Serializable lets instances travel where Java serialization is required.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName
import app.dialog2.DateUtils
import java.io.Serializable

data class SimDeviceDto(
    @SerializedName("serialNumber")
    private var serialNumber: String? = null,

    @SerializedName("lastUsedDate")
    private var lastUsedDate: String? = null,

    @SerializedName("description")
    private var description: String? = null,

    @SerializedName("purchageDate")
    private var purchageDate: String? = null,

    @SerializedName("activationDate")
    private var activationDate: String? = null,

    @SerializedName("deviceName")
    private var deviceName: String? = null,

    @SerializedName("smileNumber")
    private var smileNumber: String? = null
) : Serializable {

    /**
     * Passes the stored text to DateUtils with source pattern yyyy-MM-dd HH:mm:ss and target
     * dd/MM/yyyy, as the purchase and last-used getters also do; a null field returns null without
     * calling DateUtils.
     */
    fun getActivationDate(): String? {
        return activationDate?.let { DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") }
    }

    fun getDeviceName(): String? = deviceName

    fun getPurchaseDate(): String? {
        return purchageDate?.let { DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")}
    }

    fun getSerialNumber(): String? = serialNumber

    fun getSmileNumber(): String? = smileNumber

    fun getLastUsedDate(): String? {
        return lastUsedDate?.let { DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")}
    }
}
