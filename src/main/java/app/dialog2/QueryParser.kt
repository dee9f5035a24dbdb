package app.dialog2

import java.net.URLDecoder

/** Splits a URL query ("a=1&b%5Bc%5D=2") into its decoded keys and values. */
object QueryParser {
    fun parse(query: String): Map<String, String> =
        query.split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
}
