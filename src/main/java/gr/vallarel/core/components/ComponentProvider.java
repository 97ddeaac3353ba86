package gr.vallarel.core.components;

/**
 * Hands out the app's dependency components. Callers here only pass it on; the component
 * builders it offers are added by the part that owns the component graph.
 */
public interface ComponentProvider {
}
