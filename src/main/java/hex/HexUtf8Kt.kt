/*
 * Holds small helpers over okio types: a lowercase hex digit table, a UTF-8 scanner that turns a
 * code point index into a UTF-16 char count, a ByteString range write into a Buffer, and a hex
 * digit to value conversion. These pieces share no state and call no one another.
 */
package hex

import okio.Buffer
import okio.ByteString

internal val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  )

// Returns the number of UTF-16 chars before the code point at [index], or -1 if the bytes are
// malformed or contain unprintable characters before that point.
private fun ByteArray.countChars(index: Int): Int {
  val size = size
  var byte = 0
  var charCount = 0
  var codePointCount = 0

  while (byte < size) {
    val b0 = this[byte].toInt()
    val codePoint: Int
    val byteCount: Int

    // Bytes are signed, so a non-negative value is a single-byte ASCII code point.
    if (b0 >= 0) {
      // 1 byte char.
      codePoint = b0
      byteCount = 1
    } else if ((b0 shr 5) == -2) {
      // 2 bytes char.
      if (size <= byte + 1) return if (codePointCount == index) charCount else -1
      val b1 = this[byte + 1].toInt()
      if ((b1 and 0xc0) != 0x80) return if (codePointCount == index) charCount else -1
      // The xor strips the 110 and 10 marker bits, e.g. bytes C3 A9 give 0xE9.
      codePoint = (b0 shl 6) xor (b1 xor 0xf80)
      // Overlong encodings below 0x80 count as malformed.
      if (codePoint < 0x80) return if (codePointCount == index) charCount else -1
      byteCount = 2
    } else if ((b0 shr 4) == -2) {
      // 3 bytes char.
      if (size <= byte + 2) return if (codePointCount == index) charCount else -1
      val b1 = this[byte + 1].toInt()
      if ((b1 and 0xc0) != 0x80) return if (codePointCount == index) charCount else -1
      val b2 = this[byte + 2].toInt()
      if ((b2 and 0xc0) != 0x80) return if (codePointCount == index) charCount else -1
      codePoint = (b0 shl 12) xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
      if (codePoint < 0x800) return if (codePointCount == index) charCount else -1
      // UTF-16 surrogate values are not valid code points in UTF-8.
      if (codePoint in 0xd800..0xdfff) return if (codePointCount == index) charCount else -1
      byteCount = 3
    } else if ((b0 shr 3) == -2) {
      // 4 bytes char.
      if (size <= byte + 3) return if (codePointCount == index) charCount else -1
      val b1 = this[byte + 1].toInt()
      if ((b1 and 0xc0) != 0x80) return if (codePointCount == index) charCount else -1
      val b2 = this[byte + 2].toInt()
      if ((b2 and 0xc0) != 0x80) return if (codePointCount == index) charCount else -1
      val b3 = this[byte + 3].toInt()
      if ((b3 and 0xc0) != 0x80) return if (codePointCount == index) charCount else -1
      codePoint = (b0 shl 18) xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
      if (codePoint > 0x10ffff) return if (codePointCount == index) charCount else -1
      if (codePoint in 0xd800..0xdfff) return if (codePointCount == index) charCount else -1
      if (codePoint < 0x10000) return if (codePointCount == index) charCount else -1
      byteCount = 4
    } else {
      return if (codePointCount == index) charCount else -1
    }

    // Checked before counting, so the result is the number of chars before the code point at
    // index; if index is reached at a malformed byte, the chars so far are still returned.
    if (codePointCount == index) return charCount
    codePointCount++

    // Control characters other than \n and \r, and the replacement character, are rejected.
    if (codePoint != '\n'.code && codePoint != '\r'.code
      && (codePoint in 0..31 || codePoint in 127..159)
      || codePoint == 0xfffd)
      return -1

    // Supplementary code points take a surrogate pair, so they count as two chars.
    charCount += if (codePoint < 0x10000) 1 else 2
    byte += byteCount
  }

  // When index lies at or past the end, the total char count of the whole array is returned.
  return charCount
}

fun ByteString.commonWrite(buffer: Buffer, offset: Int, byteCount: Int) {
  // Writes byteCount bytes from offset of the array m() returns.
  buffer.write(this.m(), offset, byteCount)
}

/**
 * For example 'a' gives 97 - 87 = 10, and 'F' gives 70 - 55 = 15. Any non-hex char throws.
 */
private fun Char.write(): Int =
  when (this.code) {
    in 48..57 -> this.code - 48
    in 97..102 -> this.code - 87
    in 65..70 -> this.code - 55
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
  }
