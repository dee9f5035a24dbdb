/*
 * Gson-mapped, serializable holder for an account-history response: a result count plus the
 * returned transaction records.
 */
package com.smile.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AccountHistory implements Serializable {
    @SerializedName("resultsReturned")
    private Integer resultsReturned;

    /**
     * The wildcard element type leaves records untyped, so readers must cast each one.
     */
    @SerializedName("transactionRecords")
    private List<? extends Object> transactionRecords;

}
