/*
 * Mutable holder of two values of the same type, whose equality compares both slots.
 */
package app.animation2;

/** Stores a pair of values (both must be the same type) */
public class Pair<T> {
  T first;
  T second;

  private static boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  public void set(T first, T second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?> p = (Pair<?>) o;
    return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
  }

  /**
   * XOR makes the hash symmetric, so (a, b) and (b, a) hash alike while equals still tells them
   * apart; a null slot counts as 0.
   */
  @Override public int hashCode() {
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
