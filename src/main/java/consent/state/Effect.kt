/*
 * Sealed base type for effects, separate from the Action2 and State hierarchies.
 */
package consent.state

sealed class Effect
