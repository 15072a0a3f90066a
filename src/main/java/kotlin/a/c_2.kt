@file:JvmName("c_2")

package kotlin.a

/**
 * Returns an empty read-only list.
 */
public fun <T> a(): List<T> = emptyList()

/**
 * Optimizes this read-only list when it is effectively empty or has only one element.
 */
fun <T> a(list: List<T>): List<T> {
    // Lists of two or more elements are returned as the same instance.
    return when (list.size) {
        0 -> a()
        1 -> a(list[0])
        else -> list
    }
}
