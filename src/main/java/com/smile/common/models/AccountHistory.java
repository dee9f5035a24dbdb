package com.smile.common.models;

import T4.c_2;

import java.io.Serializable;
import java.util.List;

public final class AccountHistory implements Serializable {
    @c_2("resultsReturned")
    private Integer resultsReturned;

    /**
     * Element type is left open, so callers must cast each record themselves.
     */
    @c_2("transactionRecords")
    private List<? extends Object> transactionRecords;

}
