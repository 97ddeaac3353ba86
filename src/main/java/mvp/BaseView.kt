package mvp

/**
 * Base of the views that a presenter drives.
 */
interface BaseView
