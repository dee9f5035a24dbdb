package payment.redirect

/**
 * Redirect mode used when attempting to open a payment url
 */
enum class PaymentRedirectMode(private val text: String) {

    /**
     * Mode indicating a redirection
     * within an in-app webview
     */
    IN_APP_WEBVIEW("webview"),

    /**
     * Mode indicating redirection
     * should be on a browser
     */
    BROWSER("browser"),

    /**
     * Mode indicating redirection
     * should replace the current merchant
     * webview page
     */
    REPLACE_CONTENT("replacement");

    /**
     * toString returns the same text that is matched here, so fromString(mode.toString()) gives
     * back mode.
     */
    companion object {

        /**
         * Translates the supplied string to [PaymentRedirectMode] otherwise [null]
         *
         * @param value  the string value
         */
        fun fromString(value: String?): PaymentRedirectMode? {
            // The match ignores case, so "WebView" gives IN_APP_WEBVIEW. A null or unknown value
            // gives null.
            for (action in values()) {
                if (action.text.equals(value, true)) return action
            }
            return null
        }
    }

    /** Returns the string representation of the object.  */
    override fun toString(): String = text

}
