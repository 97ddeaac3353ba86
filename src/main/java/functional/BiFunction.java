/*
 * Declares a two-argument function type, generic in both parameters and result.
 */
package functional;

public interface BiFunction<Param1T, Param2T, ReturnT> {
    ReturnT apply(Param1T param1, Param2T param2);
}
