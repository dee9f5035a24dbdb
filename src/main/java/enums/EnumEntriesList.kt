/*
 * Presents an enum constants array as a read-only list. Lookups use each constant's ordinal
 * instead of scanning the array. On serialization the list is swapped for an
 * EnumEntriesSerializer, which stores the enum class and rebuilds the list from it on read.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>,
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    /**
     * Java serialization writes the returned object in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerializer(entries)

    override fun contains(element: T): Boolean {
        return containsElement(element)
    }

    override val size: Int
        get() = entries.size

    /**
     * A constant counts as present only if the array holds that same constant at its ordinal. An
     * array in declaration order gives true for every constant.
     */
    fun containsElement(element: T): Boolean {
        return entries.getOrNull(element.ordinal) == element
    }

    override operator fun get(index: kotlin.Int): T {
        // Indexes below zero or at or above the array size are rejected before the array is read.
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    fun indexOfElement(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun indexOf(element: T): Int {
        return indexOfElement(element)
    }

    /**
     * Each constant sits at most once, at its ordinal, so the last index is always the same as the
     * first.
     */
    fun lastIndexOfElement(element: T): Int {
        return indexOf(element)
    }

    override fun lastIndexOf(element: T): Int {
        return lastIndexOfElement(element)
    }
}
