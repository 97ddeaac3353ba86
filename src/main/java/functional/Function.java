/*
 * Declares a one-argument function type mapping a parameter to a result.
 */
package functional;

public interface Function<Param1T, ReturnT> {
    ReturnT apply(Param1T param1);
}
