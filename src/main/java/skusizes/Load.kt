package skusizes

/**
 * A state of the size picker sheet; its loaded state is the picker's content.
 */
interface Load {

    /** No content yet. */
    object Initial : Load
}
