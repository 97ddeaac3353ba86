/*
 * Declares a stateless singleton object with no members.
 */
package app.api

object EmptyObject
