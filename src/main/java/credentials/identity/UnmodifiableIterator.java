/*
 * Iterator base whose remove always throws UnsupportedOperationException; subclasses supply only
 * hasNext and next.
 */
package credentials.identity;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    protected UnmodifiableIterator() {
    }

    @Override // java.util.Iterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
