package com.smile.common.models;

import T4.c_2;

import java.io.Serializable;
import java.util.List;

public final class AccountSummary implements Serializable {
    /**
     * An Integer rather than int, so a missing count can stay null.
     */
    @c_2("resultsReturned")
    private Integer resultsReturned;

    @c_2("periodSummaries")
    private List<? extends Object> periodSummaries;

}
