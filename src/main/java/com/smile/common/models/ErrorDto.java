package com.smile.common.models;

import T4.c_2;

import java.io.Serializable;

/**
 * No code in this class assigns the fields, so both getters may return null.
 */
public final class ErrorDto implements Serializable {
    @c_2("errorType")
    private String errorType;

    @c_2("errorCode")
    private String errorCode;

    @c_2("errorDesc")
    private String errorDesc;

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorDesc() {
        return this.errorDesc;
    }
}
