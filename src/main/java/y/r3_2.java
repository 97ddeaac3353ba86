/*
 * Declares an empty final class with no fields or methods.
 */
package y;

public final class r3_2 {

}
