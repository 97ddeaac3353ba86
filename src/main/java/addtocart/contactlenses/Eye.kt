/*
 * Two values telling the right eye apart from the left.
 */
package addtocart.contactlenses

enum class Eye {
    RIGHT,
    LEFT,
}
