package gt;

/**
 * Marker type with no members. The members injector implements it, parameterized with the target
 * class.
 */
public interface a_2<T> {
}
