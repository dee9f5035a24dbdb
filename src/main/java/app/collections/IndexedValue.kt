/*
 * Pairs a value with its integer index, with data-class equality and copying.
 */
package app.collections

data class IndexedValue<out T>(val index: Int, val value: T)
