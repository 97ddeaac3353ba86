/*
 * Lists the four nav box kinds that decide how section items are mapped.
 */
package app.sections2

enum class NavBoxType {
    CATEGORIES,
    ORDERS,
    BUY_AGAIN,
    SINGLE_ACTION
}
