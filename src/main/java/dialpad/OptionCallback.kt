package dialpad

/** Hears the keys tapped on the in-call dial pad (DialpadSheet). */
interface OptionCallback {
    fun onKeyPressed(character: String)
}
