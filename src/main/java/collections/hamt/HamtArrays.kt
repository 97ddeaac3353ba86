package collections.hamt

/**
 * Positional helpers for the array that backs every HAMT node.
 *
 * Layout:
 * ```
 *     [key, value, key, value, …, node, node, …]
 * ```
 *
 * Here "pos" means the index of a key in that array; its value is at `pos + 1`.
 * "Node index" means the index of a subtree pointer in the same array.
 *
 * Every operation returns a fresh array of the new size.
 */

/**
 * Inserts a `key, value` into `src` at `pos`.
 */
internal fun insertEntry(src: Array<Any?>, pos: Int, key: Any?, value: Any?): Array<Any?> {
    // The result is two slots longer. With src of size 6 and pos 2, dst has size 8 and the old
    // slots 2..5 land at 4..7.
    val dst = arrayOfNulls<Any?>(src.size + 2)

    System.arraycopy(src, 0, dst, 0, pos)
    // Everything from pos onward shifts up by two, nodes included, which leaves slots pos and pos
    // + 1 free.
    System.arraycopy(src, pos, dst, pos + 2, src.size - pos)

    dst[pos] = key
    dst[pos + 1] = value
    return dst
}

/**
 * Removes the key-value pair from `src` that has its key at `pos`. After this, the next
 * pair slides down into that `pos`.
 */
internal fun removeEntry(src: Array<Any?>, pos: Int): Array<Any?> {
    val dst = arrayOfNulls<Any?>(src.size - 2)

    System.arraycopy(src, 0, dst, 0, pos)
    // The tail that starts after the removed value moves down by two. With size 6 and pos 2 it
    // copies 2 elements.
    System.arraycopy(src, pos + 2, dst, pos, src.size - pos - 2)
    return dst
}

/**
 * Removes the subtree pointer at `nodeIdx` from this `src`.  After this, the next
 * node slides down into that `nodeIdx` position.
 */
internal fun removeNode(src: Array<Any?>, nodeIdx: Int): Array<Any?> {
    val dst = arrayOfNulls<Any?>(src.size - 1)

    System.arraycopy(src, 0, dst, 0, nodeIdx)
    // The elements after nodeIdx shift down by one and close the gap.
    System.arraycopy(src, nodeIdx + 1, dst, nodeIdx, src.size - nodeIdx - 1)
    return dst
}

/**
 *  Collapses the `key, value` into
 *  a single subtree pointer. The kv pair's two slots become one node slot, and
 *  `newNode` is inserted in the node region so that kv pairs and nodes stay
 *  in the same relative order.
 */
internal fun replaceEntryWithNode(
    src: Array<Any?>,
    pos: Int,
    nodeIdx: Int,
    newNode: HamtNode<*, *>
): Array<Any?> {
    val dst = arrayOfNulls<Any?>(src.size - 1)

    System.arraycopy(src, 0, dst, 0, pos)
    // This moves the pairs between the removed pair and nodeIdx down by two. nodeIdx points into
    // src, so it must be at least pos + 2.
    System.arraycopy(src, pos + 2, dst, pos, nodeIdx - pos - 2)
    // Slot nodeIdx - 2 sits just after the shifted run. The new node goes in front of the src node
    // that was at nodeIdx.
    dst[nodeIdx - 2] = newNode
    // The nodes from nodeIdx on move down by one, since dst is one slot shorter.
    System.arraycopy(src, nodeIdx, dst, nodeIdx - 1, src.size - nodeIdx)
    return dst
}

/**
 * Replaces the subtree pointer at `nodeIdx` with the pair `key, value` placed at `pos`.
 * The pairs from `pos` up to `nodeIdx` move up by two slots, the nodes after `nodeIdx`
 * move up by one.
 */
internal fun insertEntryAtNode(
    src: Array<Any?>,
    nodeIdx: Int,
    pos: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    // copyOf keeps every src slot and adds one trailing null. The old node at nodeIdx gets
    // overwritten, so the net growth is one.
    val dst = src.copyOf(src.size + 1)

    // The nodes after nodeIdx shift up by one first, before the pairs are moved and can overwrite
    // them. With size 6, nodeIdx 4 and pos 2, slot 5 moves to 6.
    System.arraycopy(dst, nodeIdx + 1, dst, nodeIdx + 2, src.size - nodeIdx - 1)
    // The slots from pos up to nodeIdx move up by two and overwrite the replaced node.
    System.arraycopy(dst, pos, dst, pos + 2, nodeIdx - pos)

    dst[pos] = key
    dst[pos + 1] = value

    return dst
}

/**
 * Extracts the 5-bit chunk of [index] that starts at bit [shift].
 */
internal fun indexAtShift(index: Int, shift: Int): Int {
    // The shift applies first, then the mask. With index 0b1100000 and shift 5 the result is 3,
    // and it always falls in 0..31.
    return index shr shift and 0x1F
}
