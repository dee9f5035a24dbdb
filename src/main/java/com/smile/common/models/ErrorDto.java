/*
 * Serializable error payload that Gson maps from the errorType, errorCode and errorDesc keys; only
 * the code and description are exposed through getters.
 */
package com.smile.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ErrorDto implements Serializable {
    @SerializedName("errorType")
    private String errorType;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDesc")
    private String errorDesc;

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorDesc() {
        return this.errorDesc;
    }
}
