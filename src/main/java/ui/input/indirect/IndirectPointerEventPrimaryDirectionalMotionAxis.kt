/*
 * Int-backed marker for the main motion axis. The private constructor limits values to the three
 * companion instances.
 */
package ui.input.indirect

@JvmInline
internal value class IndirectPointerEventPrimaryDirectionalMotionAxis private constructor(private val value: Int) {
    companion object {
        val unspecified = IndirectPointerEventPrimaryDirectionalMotionAxis(0)
        val horizontal = IndirectPointerEventPrimaryDirectionalMotionAxis(1)
        val vertical = IndirectPointerEventPrimaryDirectionalMotionAxis(2)
    }
}
