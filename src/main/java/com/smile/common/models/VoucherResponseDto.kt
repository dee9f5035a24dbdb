/*
 * Holds a voucher's credit details for serialization. It exposes three of its private fields
 * through getters and formats the cents value as currency.
 */
package com.smile.common.models

import app.dialog2.AppUtils
import java.io.Serializable

data class VoucherResponseDto (

        private var usableDays: Int?,
        private var unitCreditSpecificationId: Int?,
        private var prepaidStripId: Long?,
        private var units : Long?,
        private var valueInCents: Long?,
        private var unitCreditName: String?,
        private var status: String?

) : Serializable{
        fun getUnitCreditName() = unitCreditName

        fun getUnitCreditSpecificationId(): Int? {
                return unitCreditSpecificationId
        }

        fun getUsableDays():Int? {
                return usableDays
        }

        /**
         * Zero shows as "N0". Any other amount is converted from cents to units before it goes to
         * formatCurrency, so 150000 becomes 1500.0.
         */
        fun formatValueInCents(): String {
                return if (valueInCents!! == 0L) "N0" else AppUtils.formatCurrency(valueInCents?.div(100.0))
        }
}
