/*
 * Carries a list of transaction records together with a result count; the constructor arguments
 * are copied into the Gson-annotated fields.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName

class HistoryResponseDto(resultsReturned: Int, transactionRecords: ArrayList<TransactionRecordDto>) {

    @SerializedName("resultsReturned")
    var resultsReturned = 0

    @SerializedName("transactionRecords")
    lateinit var transactionRecords: ArrayList<TransactionRecordDto>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryResponseDto) return false

        if (resultsReturned != other.resultsReturned) return false
        if (transactionRecords != other.transactionRecords) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resultsReturned
        result = 31 * result + transactionRecords.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistoryResponseDto(resultsReturned=$resultsReturned, transactionRecords=$transactionRecords)"
    }


    /**
     * Runs after the property initialisers, so it replaces the default 0 and sets the lateinit
     * list; resultsReturned is never checked against transactionRecords.size.
     */
    init {
        this.resultsReturned = resultsReturned
        this.transactionRecords = transactionRecords

    }
}
