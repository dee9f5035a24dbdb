/*
 * Converts between null and empty strings or byte arrays, in both directions.
 */
package app.text

object EmptyValues {
    fun stringOrEmpty(s: String?): String = s ?: ""
    fun bytesOrEmpty(bs: ByteArray?): ByteArray = bs ?: ByteArray(0)

    fun stringOrNull(str: String): String? = if (str.isEmpty()) null else str
    fun bytesOrNull(byteArray: ByteArray): ByteArray? = if (byteArray.isEmpty()) null else byteArray
}
