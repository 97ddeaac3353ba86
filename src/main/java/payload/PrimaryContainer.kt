package payload

import style.ComponentStyle

/**
 * The outermost container of a native in-app campaign and its style.
 */
class PrimaryContainer(val id: Int, val style: ComponentStyle) {
    override fun toString(): String = "PrimaryContainer(id=$id, style=$style)"
}
