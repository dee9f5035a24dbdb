package app.util

/** A message for the screen, posted once. */
data class MessageEvent(val message: String)
