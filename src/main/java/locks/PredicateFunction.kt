/*
 * A one-argument function type that also declares a Boolean test method.
 */
package locks

interface PredicateFunction<P, R> : (P) -> R {
    fun test(p: P): Boolean
}
