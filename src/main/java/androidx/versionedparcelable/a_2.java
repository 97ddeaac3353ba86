/*
 * Frames each field in an Android Parcel with a header of a length int and an id int, so a reader
 * can skip to a field by id. w(id) closes the previous field through a(), which patches the real
 * length over a 0 placeholder, so a() must also run after the last field. m(id) hops from header
 * to header until it finds the id or reaches g. The value methods read or write at the Parcel's
 * current position, so they follow a call to w or m.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import collections.ArrayMap2;

class a_2 extends VersionedParcel {
    // Id of the field read last
    private int k;
    // Start positions of the written fields, by field id
    private final SparseIntArray d;
    /**
     * Gains two spaces for each nested level created by b().
     */
    private final String h;
    // Start of this parcel's data
    private final int f;
    // Id of the field being written
    private int i;
    private final Parcel e;
    // End of this parcel's data
    private final int g;
    // Position of the next field header to read
    private int j;

    @Override
    protected void C(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.e, 0);
    }

    @Override
    protected CharSequence k() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    a_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap2<String, Method>(), new ArrayMap2<String, Method>(), new ArrayMap2<String, Class>());
    }

    private a_2(Parcel parcel, int offset, int end, String keyPrefix, ArrayMap2<String, Method> methodCache, ArrayMap2<String, Method> secondMethodCache, ArrayMap2<String, Class> classCache) {
        super(methodCache, secondMethodCache, classCache);
        this.d = new SparseIntArray();
        // -1 means no field is open, so a() writes nothing before the first w.
        this.i = -1;
        this.k = -1;
        this.e = parcel;
        this.f = offset;
        this.g = end;
        this.j = offset;
        this.h = keyPrefix;
    }

    @Override
    protected VersionedParcel b() {
        Parcel parcel = this.e;
        Parcel parcel2 = parcel;
        // With no header read yet, j still equals f and the nested reader runs to g; otherwise it
        // ends at j, the next header.
        return new a_2(parcel, parcel2.dataPosition(), this.j == this.f ? this.g : this.j, this.h + "  ", this.a, this.b, this.c);
    }

    @Override
    public boolean m(int i) {
        while (true) {
            if (this.j >= this.g) {
                break;
            } else if (this.k == i) {
                return true;
            } else {
                // Stops once the last id sorts after the wanted one as decimal text: last 3,
                // wanted 12 gives "3" after "12", so false.
                if (String.valueOf(this.k).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                this.e.setDataPosition(this.j);
                int readInt = this.e.readInt();
                this.k = this.e.readInt();
                // The length counts from the header's start, so adding it reaches the next header;
                // e.g. a field written at 40 and closed at 60 has length 20.
                this.j += readInt;
            }
        }
        if (this.k == i) {
            return true;
        }
        return false;
    }

    @Override
    public void w(int i) {
        a();
        this.i = i;
        this.d.put(i, this.e.dataPosition());
        E(0);
        E(i);
    }

    @Override
    public void a() {
        int i = this.i;
        if (i >= 0) {
            int fieldStart = this.d.get(i);
            int dataPosition = this.e.dataPosition();
            this.e.setDataPosition(fieldStart);
            this.e.writeInt(dataPosition - fieldStart);
            this.e.setDataPosition(dataPosition);
        }
    }

    @Override
    public int o() {
        return this.e.readInt();
    }

    @Override
    public void E(int i) {
        this.e.writeInt(i);
    }

    @Override
    public String s() {
        return this.e.readString();
    }

    @Override
    public void I(String value) {
        this.e.writeString(value);
    }

    @Override
    public byte[] i() {
        int readInt = this.e.readInt();
        // -1 is the marker A writes for null; 0 yields an empty array.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.e.readByteArray(bytes);
        return bytes;
    }

    @Override
    public void A(byte[] bytes) {
        if (bytes != null) {
            this.e.writeInt(bytes.length);
            this.e.writeByteArray(bytes);
            return;
        }
        this.e.writeInt(-1);
    }

    @Override
    public boolean g() {
        // Any nonzero int reads as true, matching the 1 and 0 that y writes.
        return this.e.readInt() != 0;
    }

    @Override
    public void y(boolean value) {
        this.e.writeInt(value ? 1 : 0);
    }

    @Override
    public void G(Parcelable parcelable) {
        this.e.writeParcelable(parcelable, 0);
    }

    @Override
    public <T extends Parcelable> T q() {
        return this.e.readParcelable(getClass().getClassLoader());
    }
}
