package gr.vallarel.ui.common.bottomsheet.sections.mvi

/**
 * This exception is thrown by api methods of Bottom Sheet Sections implementation to indicate that
 * there should have been provided some meta sections info but they where not.
 */
internal class NoMetaSectionsInfoException() : IllegalStateException("Meta sections info are missing") {

    // The stack trace of this exception is not needed, so it is not filled in.
    @SuppressWarnings("RedundantOverride")
    @Suppress("RedundantOverride")
    override fun fillInStackTrace(): Throwable = this

}
