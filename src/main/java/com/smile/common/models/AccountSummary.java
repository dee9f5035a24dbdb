/*
 * Gson-mapped, serializable holder for an account-summary response: a result count plus the
 * returned period summaries.
 */
package com.smile.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AccountSummary implements Serializable {
    @SerializedName("resultsReturned")
    private Integer resultsReturned;

    /**
     * The wildcard element type leaves summaries untyped, so readers must cast each one.
     */
    @SerializedName("periodSummaries")
    private List<? extends Object> periodSummaries;

}
