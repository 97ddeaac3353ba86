package inject;

/**
 * Marks a factory class of the component: it hands out a T through its static create/provide methods.
 */
public interface ComponentProvider<T> {
}
