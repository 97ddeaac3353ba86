/*
 * Defines the binder callback that receives the outcome of creating a restore credential: a Status
 * plus a CreateRestoreCredentialResponse. The nested stub registers under its callback descriptor,
 * decodes transaction 1 and passes both values to onResult, which subclasses implement.
 */
package auth.restorecredential.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

import auth.restorecredential.internal.RestoreCredentialBinderStub;
import auth.restorecredential.internal.RestoreCredentialParcels;

public interface CreateRestoreCredentialCallback extends IInterface {
   void onResult(Status status, CreateRestoreCredentialResponse response) throws RemoteException;

   public abstract static class CreateRestoreCredentialCallbackStub extends RestoreCredentialBinderStub implements CreateRestoreCredentialCallback {
      public CreateRestoreCredentialCallbackStub() {
         super("com.google.android.gms.auth.blockstore.restorecredential.internal.ICreateRestoreCredentialCallback");
      }

      @Override
      protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Code 1 is the only transaction this callback answers; other codes return false as
         // unhandled.
         if (code != 1) {
            return false;
         } else {
            Status status = RestoreCredentialParcels.readParcelable(data, Status.CREATOR);
            // The response is read second, after the status, matching the order the service writes
            // them.
            CreateRestoreCredentialResponse response = RestoreCredentialParcels.readParcelable(data, CreateRestoreCredentialResponse.CREATOR);
            // This runs before onResult, so the callback only sees fully read input.
            this.enforceNoDataAvail(data);
            this.onResult(status, response);
            return true;
         }
      }
   }
}
