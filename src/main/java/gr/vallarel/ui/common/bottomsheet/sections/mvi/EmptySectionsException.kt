package gr.vallarel.ui.common.bottomsheet.sections.mvi

/**
 * This exception is thrown bottom sheet sections api try to produce sections which are totally
 * empty.
 */
internal class EmptySectionsException() : IllegalStateException("Cannot have empty Sections") {

    // The stack trace of this exception is not needed, so it is not filled in.
    @SuppressWarnings("RedundantOverride")
    @Suppress("RedundantOverride")
    override fun fillInStackTrace(): Throwable = this

}
