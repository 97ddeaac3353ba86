/*
 * Four size steps that choose the star size and the left label style.
 */
package rating2

enum class RatingBarSize { Small, Medium, Large, ExtraLarge }
