/*
 * Holds a card's number and expiry in the primary constructor, and the secondary constructors add
 * the CVV and then the instrument identifier on top of it.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class IswCard(val cardPan: String, val cardExpiryYear: String, val cardExpiryMonth: String
) {

    constructor(cardPan: String, cardExpiryYear: String, cardExpiryMonth: String, cardCvv: String
    ): this(cardPan, cardExpiryYear, cardExpiryMonth){
        // The primary constructor runs the property initializers first, so this assignment
        // replaces the empty default.
        this.cardCvv = cardCvv
    }

    constructor
            (cardPan: String, cardExpiryYear: String, cardExpiryMonth: String, cardCvv: String, instrumentIdentifier: String
    ): this(cardPan, cardExpiryYear, cardExpiryMonth,cardCvv){
        this.instrumentIdentifier = instrumentIdentifier
        this.cardPin=cardPin
    }



    /**
     * Properties declared in the body are left out of the data-class equals, hashCode, toString
     * and copy, so copy() resets them to their defaults.
     */
    var cardCvv :  String= ""
    var cardPin: String = "ffff"

    var instrumentIdentifier: String? = null
}
