/*
 * Defines the binder callback that receives the outcome of fetching a restore credential: a Status
 * plus a GetRestoreCredentialResponse. The nested stub registers under its callback descriptor,
 * decodes transaction 1 and passes both values to onResult, which subclasses implement.
 */
package auth.restorecredential.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

import auth.restorecredential.internal.RestoreCredentialBinderStub;
import auth.restorecredential.internal.RestoreCredentialParcels;

public interface GetRestoreCredentialCallback extends IInterface {
   void onResult(Status status, GetRestoreCredentialResponse response) throws RemoteException;

   public abstract static class GetRestoreCredentialCallbackStub extends RestoreCredentialBinderStub implements GetRestoreCredentialCallback {
      public GetRestoreCredentialCallbackStub() {
         super("com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback");
      }

      @Override
      protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Transaction 1 is the only result call; other codes return false so they count as
         // unhandled.
         if (code != 1) {
            return false;
         } else {
            Status status = RestoreCredentialParcels.readParcelable(data, Status.CREATOR);
            // The response follows the status in the parcel, so swapping these reads would
            // misparse the data.
            GetRestoreCredentialResponse response = RestoreCredentialParcels.readParcelable(data, GetRestoreCredentialResponse.CREATOR);
            this.enforceNoDataAvail(data);
            this.onResult(status, response);
            return true;
         }
      }
   }
}
