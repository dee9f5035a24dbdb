package app.dialog2

/**
 * The quick airtime amounts the quick-amount sheet offers (layout_quick_amount). Its six buttons
 * read them by index (one = 1, two = 5, three = 2, four = 3, five = 0, six = 4), so they show
 * in rising order.
 */
object AppConfig {
    @JvmStatic
    fun getAmounts(): List<Int> = listOf(2000, 100, 500, 1000, 5000, 200)
}
