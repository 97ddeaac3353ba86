/*
 * Lists two page templates, DEFAULT and ECOMMERCE_PRODUCT, with no attached values.
 */
package app.bundle

enum class PageTemplate {
    DEFAULT,
    ECOMMERCE_PRODUCT
}
