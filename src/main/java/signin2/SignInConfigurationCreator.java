/*
 * Rebuilds a SignInConfiguration from a Parcel. It loops over headers until the parcel position
 * reaches end: case 2 gives the name string, case 5 gives GoogleSignInOptions read through that
 * type's CREATOR, and any other header goes to N.
 */
package signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        int end = SafeParcelReader.O(parcel);
        // Both values stay null when their header is absent, and a repeated header overwrites the
        // earlier value.
        GoogleSignInOptions options = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.w(header)) {
                case 2:
                    name = SafeParcelReader.q(parcel, header);
                    break;
                case 5:
                    options = SafeParcelReader.p(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.N(parcel, header);
                    break;
            }
        }
        SafeParcelReader.v(parcel, end);
        // The name and options are passed in the order the constructor takes them, whatever order
        // the headers came in.
        return new SignInConfiguration(name, options);
    }
}
