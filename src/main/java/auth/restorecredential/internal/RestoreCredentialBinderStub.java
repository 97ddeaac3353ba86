package auth.restorecredential.internal;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the restore-credential binder stubs: registers itself under its descriptor and hands
 * each call, after the interface check, to dispatchTransaction.
 */
public abstract class RestoreCredentialBinderStub extends Binder implements IInterface {
   protected RestoreCredentialBinderStub(String descriptor) {
      attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(getInterfaceDescriptor());
      return dispatchTransaction(code, data, reply, flags);
   }

   /** Handles one call; false marks the code as unknown. */
   protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return false;
   }

   protected void enforceNoDataAvail(Parcel data) {
      int unread = data.dataAvail();
      if (unread > 0) {
         throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
      }
   }
}
