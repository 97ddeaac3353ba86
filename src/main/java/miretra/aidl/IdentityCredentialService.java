/*
 * Declares the binder interface for requesting an identity credential, whose result is delivered
 * later through an IdentityCredentialCallbacks binder. asInterface returns the in-process
 * implementation when the binder supplies one and otherwise wraps the binder in a proxy that
 * marshals the call.
 */
package miretra.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.identitycredentials.GetCredentialRequest;

import miretra.internal.IdentityCredentialBinderProxy;
import miretra.internal.IdentityCredentialBinderStub;
import miretra.internal.IdentityCredentialParcels;

public interface IdentityCredentialService extends IInterface {
   void getCredential(IdentityCredentialCallbacks callbacks, GetCredentialRequest request) throws RemoteException;

   public abstract static class IdentityCredentialServiceStub extends IdentityCredentialBinderStub implements IdentityCredentialService {
      /**
       * A null binder yields null; otherwise the local interface is used if it implements
       * IdentityCredentialService, or else a new proxy is created.
       */
      public static IdentityCredentialService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            return local instanceof IdentityCredentialService ? (IdentityCredentialService)local : new IdentityCredentialServiceProxy(binder);
         }
      }

      protected IdentityCredentialServiceStub() {
         super(null);
      }

      public static class IdentityCredentialServiceProxy extends IdentityCredentialBinderProxy implements IdentityCredentialService {
         IdentityCredentialServiceProxy(IBinder binder) {
            super(binder, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
         }

         @Override
         public void getCredential(IdentityCredentialCallbacks callbacks, GetCredentialRequest request) throws RemoteException {
            Parcel data = this.obtainData();
            // Here the callbacks binder is written before the request, the reverse of the restore
            // credential proxy, and the receiver must read in this order.
            IdentityCredentialParcels.writeStrongInterface(data, callbacks);
            IdentityCredentialParcels.writeParcelable(data, request);
            // Code 1 selects getCredential, the only operation this proxy sends.
            this.sendTransaction(1, data);
         }
      }
   }
}
