/*
 * Declares an empty sealed base type with no members of its own.
 */
package app.listing.adapters

sealed class ReplyBase
