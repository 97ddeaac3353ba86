/*
 * Capabilities a section repository can declare, checked through supports().
 */
package sections.repository

enum class SectionFeature {
    SUPPORT_FILTERS,
    CART_OVERVIEW
}
