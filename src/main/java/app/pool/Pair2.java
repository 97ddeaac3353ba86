package app.pool;

public class Pair2<F, S> {

    public final F first;
    public final S second;


    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(A first, B second) {
        return new Pair2<>(first, second);
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair2} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair2 are both considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. Type arguments are not compared, only the two values.
        if (!(o instanceof Pair2<?, ?>)) {
            return false;
        }

        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair2
     */
    @Override
    public int hashCode() {
        // XOR makes of(a, b) and of(b, a) hash alike, and of(x, x) hashes to 0. Equal pairs still
        // always give equal hashes.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
