package gr.vallarel.ui.common.bottomsheet.sections.mvi

/**
 * This exception is thrown modal layout tries to be initialized however layout type of sections
 * is not modal
 */
internal class NoModalLayoutTypeException() : IllegalStateException("No modal layout support") {

    // The stack trace of this exception is not needed, so it is not filled in.
    @SuppressWarnings("RedundantOverride")
    @Suppress("RedundantOverride")
    override fun fillInStackTrace(): Throwable = this

}
