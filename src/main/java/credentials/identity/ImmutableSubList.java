/*
 * Read-only view of a contiguous range of a parent ImmutableList: it keeps the parent, a start
 * offset in SavePassword and a length, and maps each index by adding the offset instead of copying
 * elements.
 */
package credentials.identity;

import com.google.common.base.Preconditions;

import java.util.Objects;

final class ImmutableSubList extends ImmutableList {
    final transient int SavePassword;

    final transient int length;
    final ImmutableList savePassword;

    ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        Objects.requireNonNull(immutableList);
        this.savePassword = immutableList;
        this.SavePassword = i;
        this.length = i2;
    }

    @Override // credentials.identity.ImmutableList
    final Object[] internalArray() {
        return this.savePassword.internalArray();
    }

    @Override // credentials.identity.ImmutableList
    final int internalArrayStart() {
        // Offsets add up: if the parent starts at 2 in the shared array and SavePassword is 3,
        // this view starts at 5, and with length 4 internalArrayEnd gives 9.
        return this.savePassword.internalArrayStart() + this.SavePassword;
    }

    @Override // credentials.identity.ImmutableList
    final int internalArrayEnd() {
        return this.savePassword.internalArrayStart() + this.SavePassword + this.length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against this view's length, not the parent's; with offset 3 and
        // length 2, get(1) returns parent.get(4) and get(2) throws IndexOutOfBoundsException.
        Preconditions.checkElementIndex(i, this.length, "index");
        return this.savePassword.get(i + this.SavePassword);
    }

    @Override // credentials.identity.ImmutableList
    final boolean isPartialView() {
        return true;
    }

    @Override // credentials.identity.ImmutableList, java.util.List
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view, then shifted by the offset so the new range is
        // taken from the parent directly.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList immutableList = this.savePassword;
        int offset = this.SavePassword;
        return immutableList.subList(fromIndex + offset, toIndex + offset);
    }

    @Override // java.util.Collection
    public final int size() {
        return this.length;
    }
}
