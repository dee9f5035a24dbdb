package dialpad

/** Hears each key pressed on the dialpad sheet, as the character it stands for. */
interface OptionCallback {
    fun onKeyPressed(key: String)
}
