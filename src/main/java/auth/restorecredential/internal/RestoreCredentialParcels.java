package auth.restorecredential.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the restore-credential binders: a parcelable is written behind a 0/1
 * presence flag, a boolean as an int.
 */
public class RestoreCredentialParcels {
   protected RestoreCredentialParcels() {
   }

   public static <T extends Parcelable> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
      return data.readInt() == 0 ? null : creator.createFromParcel(data);
   }

   public static boolean readBoolean(Parcel data) {
      return data.readInt() != 0;
   }

   public static void writeParcelable(Parcel data, Parcelable value) {
      if (value == null) {
         data.writeInt(0);
      } else {
         data.writeInt(1);
         value.writeToParcel(data, 0);
      }
   }

   public static void writeStrongInterface(Parcel data, IInterface value) {
      data.writeStrongBinder(value == null ? null : value.asBinder());
   }
}
