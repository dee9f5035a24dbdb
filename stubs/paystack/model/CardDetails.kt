package model

/* STAND-IN (see sdk/PaystackSdk.kt): the card charged; valid when the number passes the Luhn check and the expiry is not past. */
class CardDetails(val number: String?, val expiryMonth: Int, val expiryYear: Int, val cvc: String?, val name: String?) {
    val isValid: Boolean
        get() {
            val digits = number?.filter { it.isDigit() } ?: return false
            if (digits.length < 12 || cvc.isNullOrBlank() || expiryMonth !in 1..12) return false
            val luhn = digits.reversed().mapIndexed { i, c -> val d = c - '0'; if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum()
            val now = java.util.Calendar.getInstance()
            val year = if (expiryYear < 100) 2000 + expiryYear else expiryYear
            val notPast = year > now.get(java.util.Calendar.YEAR) ||
                (year == now.get(java.util.Calendar.YEAR) && expiryMonth >= now.get(java.util.Calendar.MONTH) + 1)
            return luhn % 10 == 0 && notPast
        }
}
