@file:JvmName("b_2")

package kotlin.a

/**
 * Returns an immutable list containing only the specified object [element].
 */
public fun <T> a(element: T): List<T> = java.util.Collections.singletonList(element)
