/*
 * Makes mutable sets as j_2 instances and reads them back through f; build casts its receiver, so
 * any other set throws ClassCastException.
 */
package app.collections

import Bc.j_2
import java.util.Collections

fun <E> Set<E>.build(): Set<E> {
    return (this as j_2<E>).f()
}

fun <E> createSetBuilder(): MutableSet<E> {
    return j_2()
}

fun <E> createSetBuilder(capacity: Int): MutableSet<E> {
    return j_2(capacity)
}

/**
 * Returns an immutable one-element set.
 */
fun <T> setOf(element: T): Set<T> {
    return Collections.singleton(element)
}
