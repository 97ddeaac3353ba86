package boughttogether

/**
 * Whether the skus of a bought-together container can be picked one by one: the section mapper
 * makes containers of up to two skus NON_SELECTABLE and larger ones SELECTABLE.
 */
enum class BoughtTogetherSkuType {
    SELECTABLE,
    NON_SELECTABLE
}
