/*
 * Rebuilds an AuthorizationResult from a Parcel in safe-parcel form. createFromParcel reads the
 * object header to learn where the object ends. It then reads tagged fields one at a time until
 * that position, storing each one by its field id, and builds the result from whatever it found.
 */
package app.identity2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthorizationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList<String> arrayList;
        // end is the parcel position just past this object, and any field absent from the parcel
        // stays null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        PendingIntent pendingIntent = null;
        GoogleSignInAccount googleSignInAccount = null;
        arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 3 are strings, 4 is a string list, 5 is a GoogleSignInAccount and 6 is a
            // PendingIntent; if an id appears twice, the later value wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 6:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    // An id this reader does not know is skipped by its encoded size, so the next
                    // header is still read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, which catches headers whose sizes disagree
        // with the data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthorizationResult(str, str2, str3, arrayList, googleSignInAccount, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthorizationResult[i];
    }
}
