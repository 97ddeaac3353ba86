/*
 * Anything that exposes a string identifier through a single getId method.
 */
package app.api;

@FunctionalInterface
public interface Identifiable {
    String getId();
}
