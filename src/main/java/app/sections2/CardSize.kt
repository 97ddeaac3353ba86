/*
 * Lists the three card sizes, from small through medium to large.
 */
package app.sections2

@Suppress("EnumNaming")
enum class CardSize {
    SMALL,
    MEDIUM,
    LARGE
}
