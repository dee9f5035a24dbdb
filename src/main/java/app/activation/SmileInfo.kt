package app.activation

/**
 * The smile number and activation code read back from SmileDatabase's AuthInfo table.
 */
class SmileInfo {
    var smileNumber: String = ""
    var activationCode: ByteArray = ByteArray(0)
}
