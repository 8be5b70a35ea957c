/*
 * Stores a coroutine context as a left-leaning chain in which each node holds one element and a
 * left part that is either another node or a single element. Lookup and removal walk this chain
 * from the right end leftward. plus folds the added context into this one and removes any element
 * with the same key before appending the new one, so an element added this way ends up at the
 * right end. equals compares chain sizes and then looks up each element by key, so element order
 * does not affect equality.
 */
package coroutines.context

import java.io.Serializable

internal class CombinedContext(
    @JvmField val left: CoroutineContextBase,
    @JvmField val element: ContextElement
) : CoroutineContextBase, Serializable {

    /**
     * Checks from the rightmost node leftward and returns the first element that matches the key;
     * once left is no longer a node, that leftmost context answers the final lookup.
     */
    override operator fun get(key: ContextKey<*>): ContextElement? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Adding EmptyContext returns this unchanged. Otherwise each incoming element replaces any
     * element with its key and moves to the right end, so [A, B] plus B' gives [A, B'].
     */
    override fun plus(context: CoroutineContextBase): CoroutineContextBase =
        if (context === EmptyContext) this else context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // If removing the key empties the accumulator, the element stands alone instead of
            // being wrapped in a node with an empty left.
            if (removed === EmptyContext) element else CombinedContext(removed, element)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // both chains must hold the same number of elements
        var otherSize = 2
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var size = 2
        var cur: CombinedContext = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size++
        }
        if (otherSize != size) return false
        // and every element of this chain must be found in the other one
        cur = this
        while (true) {
            val item = cur.element
            if (other[item.key] != item) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // The leftmost part is treated as a single element, and the cast throws if it is
                // any other kind of context.
                next as ContextElement
                return other[next.key] == next
            }
            cur = next
        }
    }

    override fun hashCode(): Int {
        // Summing the hashes makes the result independent of element order, which matches equals.
        return left.hashCode() + element.hashCode()
    }

    /**
     * fold visits the leftmost element first, so elements print oldest first, separated by commas.
     */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    override fun minusKey(key: ContextKey<*>): CoroutineContextBase {
        // If this node holds the key, dropping it leaves just left; otherwise removal recurses
        // into left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns this when nothing was removed, so no new node is built; if left became
            // empty, the element stands alone.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Folds the left part first and then applies the operation to this element, so traversal runs
     * left to right.
     */
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(left.fold(initial, operation), element)
}
