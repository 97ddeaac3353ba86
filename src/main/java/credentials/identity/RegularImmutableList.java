/*
 * Immutable list backed by an array and a count: only the first length slots of elements belong to
 * the list, so the array may be longer than the list.
 */
package credentials.identity;

import com.google.common.base.Preconditions;

import java.util.Objects;

final class RegularImmutableList extends ImmutableList {

    /**
     * Shared empty instance with a zero-length array and a length of 0.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    final transient Object[] elements;

    private final transient int length;

    RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override // credentials.identity.ImmutableList
    final Object[] internalArray() {
        return this.elements;
    }

    @Override // credentials.identity.ImmutableList
    final int internalArrayStart() {
        return 0;
    }

    @Override // credentials.identity.ImmutableList
    final int internalArrayEnd() {
        return this.length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The check uses length rather than the array size, so slots past length cannot be
        // reached.
        Preconditions.checkElementIndex(i, this.length, "index");
        Object element = this.elements[i];
        // A null stored in the array is rejected here with NullPointerException instead of being
        // returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override // credentials.identity.ImmutableList
    final boolean isPartialView() {
        return false;
    }

    /**
     * Copies the elements into the destination array starting at offset i and returns the offset
     * just past the last element written.
     */
    @Override // credentials.identity.ImmutableList
    final int copyIntoArray(Object[] destination, int i) {
        Object[] source = this.elements;
        int count = this.length;
        // With a length of 3 and i of 2, slots 2 to 4 are filled and 5 is returned; a destination
        // that is too short makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(source, 0, destination, i, count);
        return i + count;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.length;
    }
}
