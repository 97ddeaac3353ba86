package auth.restorecredential.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a restore-credential binder: parcels start with the interface token and are
 * sent one way, the answers coming back through the callbacks.
 */
public class RestoreCredentialBinderProxy implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   protected RestoreCredentialBinderProxy(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return remote;
   }

   protected Parcel obtainData() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(descriptor);
      return data;
   }

   protected void sendTransaction(int code, Parcel data) throws RemoteException {
      try {
         remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
      } finally {
         data.recycle();
      }
   }
}
