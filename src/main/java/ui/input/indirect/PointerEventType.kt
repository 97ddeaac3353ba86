/*
 * Int-backed event kind; the private constructor limits values to these four instances.
 */
package ui.input.indirect

@JvmInline
internal value class PointerEventType private constructor(private val value: Int) {
    companion object {
        val unspecified = PointerEventType(0)
        val press = PointerEventType(1)
        val release = PointerEventType(2)
        val move = PointerEventType(3)
    }
}
