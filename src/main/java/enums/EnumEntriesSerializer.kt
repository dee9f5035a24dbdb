/*
 * Serialized form of EnumEntriesList that stores only the enum class. On deserialization it
 * rebuilds the list from that class's current constants.
 */
package enums

import java.io.Serializable

internal class EnumEntriesSerializer<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * The enum class is the component type of the constants array.
     */
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any {
        return enumEntries(enumClass.enumConstants)
    }

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
