package postactions

/**
 * This class aims to support UI variations across different layouts of post actions
 */
enum class PostActionsLayout {
    /**
     * Uses its own save drawables and backgrounds for the favorite icon.
     */
    VERTICAL,
    /**
     * Tints the heart icon instead of changing its background.
     */
    HORIZONTAL
}
