/*
 * Wraps an enum's constants array in a read-only EnumEntries list that keeps the array reference
 * without copying it.
 */
package enums

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)
