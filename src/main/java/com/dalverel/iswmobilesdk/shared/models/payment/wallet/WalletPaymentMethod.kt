/*
 * One saved wallet card: masked number, identifiers, optional expiry, issuer and a BinConfig.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig

data class WalletPaymentMethod(
    var cardTypeName : String,
    var maskedPan : String,
    var cardIdentifier : String,
    var cardHash : String,
    var walletInstrumentIdentifier : String,
    var expiryMonth : String?,
    var expiryYear : String?,
    var issuer : Issuer,
    var cardTypeGatewayConfiguration: BinConfig
) {
    /**
     * True only if month and year are both non-null.
     */
    val hasExpiryDate get() = expiryMonth != null && expiryYear != null
}
