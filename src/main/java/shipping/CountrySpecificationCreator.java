/*
 * Rebuilds a CountrySpecification from a Parcel for Android's Parcelable machinery. It reads
 * headers with SafeParcelReader until the parcel position reaches end, keeps the string from the
 * header matched by case 2 as the country, and passes every other header to N.
 */
package shipping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.CountrySpecification;

public final class CountrySpecificationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new CountrySpecification[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String country = null;
        int end = SafeParcelReader.O(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            // If no header matches, country stays null. If several match, the last one wins.
            if (SafeParcelReader.w(header) != 2) {
                SafeParcelReader.N(parcel, header);
            } else {
                country = SafeParcelReader.q(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new CountrySpecification(country);
    }
}
