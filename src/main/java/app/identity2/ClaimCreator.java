/*
 * Rebuilds a Claim from a Parcel in safe-parcel form by walking its tagged fields up to the
 * object's end. Field 1 is a string and field 2 is a boolean; all others are skipped.
 */
package app.identity2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.Claim;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClaimCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Missing fields fall back to a null string and false, so an empty object decodes as
            // Claim(null, false).
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                z = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Claim(str, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Claim[i];
    }
}
