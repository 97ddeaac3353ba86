/*
 * Defines the binder callback that receives the outcome of clearing a restore credential as a
 * Status and a boolean. The nested stub registers under the callback descriptor and unpacks
 * transaction 1 into onResult, which subclasses implement.
 */
package auth.restorecredential.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import auth.restorecredential.internal.RestoreCredentialBinderStub;
import auth.restorecredential.internal.RestoreCredentialParcels;

public interface ClearRestoreCredentialCallback extends IInterface {
   void onResult(Status status, boolean result) throws RemoteException;

   public abstract static class ClearRestoreCredentialCallbackStub extends RestoreCredentialBinderStub implements ClearRestoreCredentialCallback {
      public ClearRestoreCredentialCallbackStub() {
         super("com.google.android.gms.auth.blockstore.restorecredential.internal.IClearRestoreCredentialCallback");
      }

      @Override
      protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only transaction code 1 is understood; any other code is reported as unhandled by
         // returning false.
         if (code != 1) {
            return false;
         } else {
            Status status = RestoreCredentialParcels.readParcelable(data, Status.CREATOR);
            // The status is read before the boolean, so the sender must write them in that order.
            boolean result = RestoreCredentialParcels.readBoolean(data);
            // This runs after both reads and before onResult, so the callback fires only once the
            // whole parcel has been consumed.
            this.enforceNoDataAvail(data);
            this.onResult(status, result);
            return true;
         }
      }
   }
}
