/*
 * Wraps an integer id so that instances compare equal and hash identically whenever their ids
 * match.
 */
package text.contextmenu

internal class ContextMenuId(
    private val id: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (other !is ContextMenuId) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
