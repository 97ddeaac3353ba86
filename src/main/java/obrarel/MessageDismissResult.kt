/*
 * Outcome returned to a caller that waited on a shown message.
 */
package obrarel

enum class MessageDismissResult {
    Dismissed,
}
