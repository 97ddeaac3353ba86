/*
 * A one-argument function type with no added members.
 */
package locks

interface KeyMapper<P, R> : (P) -> R
