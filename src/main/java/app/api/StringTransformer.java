/*
 * Single-method hook that maps one string to another.
 */
package app.api;

public interface StringTransformer {
    String transform(String s);
}
