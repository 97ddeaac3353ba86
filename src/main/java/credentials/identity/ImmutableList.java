package credentials.identity;

import com.google.common.base.Preconditions;

import java.util.AbstractList;

/**
 * A read-only list over a run of slots of an object array; changes throw
 * UnsupportedOperationException. Subclasses say which array and which slots.
 */
abstract class ImmutableList extends AbstractList<Object> {
    /** The array the elements are read from. */
    abstract Object[] internalArray();

    /** The slot of the first element in internalArray(). */
    abstract int internalArrayStart();

    /** The slot after the last element in internalArray(). */
    abstract int internalArrayEnd();

    /** True when the list is a window over a larger list. */
    abstract boolean isPartialView();

    /**
     * Copies the elements into destination from offset on and returns the slot after the last one
     * written.
     */
    int copyIntoArray(Object[] destination, int offset) {
        for (int i = 0; i < size(); i++) {
            destination[offset++] = get(i);
        }
        return offset;
    }

    /**
     * The whole range gives this list, an empty range the shared empty list, any other range a
     * window over this list.
     */
    @Override // java.util.List
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }
}
