package app.injection;

/**
 * Marks the generated injectors of a class of type T; each sets the fields through its static
 * inject methods, so the type declares no member of its own.
 */
public interface MembersInjector<T> {
}
