/*
 * Wraps one formatter together with a predicate over the input and an alwaysOutputSign flag.
 */
package formatting

class NegativeSignFormatter<in T>(
    private val formatter: Formatter<T>,
    private val allSubFormatsNegative: (T) -> Boolean,
    private val alwaysOutputSign: Boolean
) : Formatter<T>
