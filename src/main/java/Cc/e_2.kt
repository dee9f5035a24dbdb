/*
 * Orders Comparable values in natural order; reversed() returns f_2, its descending counterpart.
 */
package Cc

internal object e_2 : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return f_2
    }
}
