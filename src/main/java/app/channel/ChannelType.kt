/*
 * Pairs each channel constant with a lowercase name that toString returns and fromString matches
 * case-sensitively.
 */
package app.channel

enum class ChannelType private constructor(private val nameValue: String) {
	IAM("iam"), NOTIFICATION("notification");

	fun equalsName(otherName: String): Boolean {
		return nameValue == otherName;
	}

	override fun toString(): String {
		return this.nameValue;
	}

	companion object {
		@JvmStatic
		fun fromString(text: String?): ChannelType {
			if (text != null) {
				for (type in ChannelType.values()) {
					if (type.equalsName(text)) {
						return type;
					}
				}
			}

			// Null or unknown text, even "IAM" in upper case, yields NOTIFICATION.
			return ChannelType.NOTIFICATION
		}
	}
}
