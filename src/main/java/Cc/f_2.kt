/*
 * Orders Comparable values descending by swapping the arguments; reversed() returns e_2, the
 * ascending counterpart.
 */
package Cc

internal object f_2 : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return e_2
    }
}
