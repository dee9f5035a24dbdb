package cards

import com.braintreepayments.cardform.utils.CardType
import com.smile.R

/** The brand icon (front) of a card number (masked numbers keep the brand's leading digits); brand_unknown when none matches. */
object CardTypeResolver {
    fun resolve(pan: String, front: Boolean): Int {
        val type = CardType.forCardNumber(pan.filter { it.isDigit() })
        return if (!front || type == CardType.UNKNOWN || type == CardType.EMPTY) R.drawable.brand_unknown else type.frontResource
    }
}
