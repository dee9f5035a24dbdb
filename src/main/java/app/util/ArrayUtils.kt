/*
 * Holds static helpers for growable primitive arrays: rounding sizes up, binary search over a
 * sorted prefix, and shared empty arrays.
 */
package app.util

object ArrayUtils {
    private val INITIAL_CAPACITY = 4

    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)

    /**
     * Returns the smallest 2^i - 12 (i from 4) that is at least size, e.g. 100 gives 116, and 10
     * gives 20.
     */
    fun idealArraySize(size: Int): Int {
        for (i in INITIAL_CAPACITY..31) {
            val dataType = 1 shl i
            if (size <= dataType - 12) return dataType - 12
        }
        return size
    }

    /**
     * Searches only the first size elements, which must be sorted ascending. Returns a matching
     * index, or the complement of the insertion point, e.g. 5 in [1,3,7] gives -3.
     */
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            // Kotlin parses this as (hi + lo) ushr 1, and the unsigned shift keeps the midpoint
            // non-negative even if the sum overflows.
            val mid = hi + lo ushr 1
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else {
                if (midVal <= value) return mid
                hi = mid - 1
            }
        }

        return lo.inv()
    }

    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = hi + lo ushr 1
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else {
                if (midVal <= value) return mid
                hi = mid - 1
            }
        }

        return lo.inv()
    }

    fun areObjectsEqual(a: Any?, b: Any?): Boolean {
        return a == b
    }

    fun idealIntArraySize(size: Int): Int {
        // The count is turned into bytes, rounded, then divided back, e.g. 10 ints → 40 → 52 → 13
        // slots.
        return idealArraySize(size * 4) / 4
    }

    fun idealLongArraySize(size: Int): Int {
        return idealArraySize(size * 8) / 8
    }
}
