/*
 * Binary-searches a sorted int range, returning the hit or -(insertion point) - 1; segment turns a
 * miss back into the insertion point.
 */
package hex

import okio.SegmentedByteString

fun IntArray.binarySearch(inclusion: Int, start: Int, end: Int): Int {
  var first = start
  var last = end - 1

  while (first <= last) {
    val mid = (first + last).ushr(1)
    val midValue = this[mid]

    when {
      midValue < inclusion -> first = mid + 1
      midValue > inclusion -> last = mid - 1
      else -> return mid
    }
  }

    return -first - 1
}


/**
 * For example, with values [3, 7] and pos 3, a search for 4 misses with -2, and inv gives 1.
 */
fun SegmentedByteString.segment(pos: Int) =
    this.I().binarySearch(pos + 1, 0, this.J().size).let { if (it >= 0) it else it.inv() }
