/*
 * Declares the binder interface for creating, clearing and fetching restore credentials, each call
 * taking a request and a callback that later receives the result. Callers turn an IBinder into
 * this interface with asInterface, which returns the in-process object when the binder provides
 * one and otherwise wraps the binder in a proxy. The proxy writes the request, then the callback
 * binder, and sends a transaction whose code selects the operation.
 */
package auth.restorecredential.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;

import auth.restorecredential.internal.RestoreCredentialBinderProxy;
import auth.restorecredential.internal.RestoreCredentialBinderStub;
import auth.restorecredential.internal.RestoreCredentialParcels;

public interface RestoreCredentialService extends IInterface {
   void createRestoreCredential(CreateRestoreCredentialRequest request, CreateRestoreCredentialCallback callback) throws RemoteException;

   void clearRestoreCredential(ClearRestoreCredentialRequest request, ClearRestoreCredentialCallback callback) throws RemoteException;

   void getRestoreCredential(GetRestoreCredentialRequest request, GetRestoreCredentialCallback callback) throws RemoteException;

   public abstract static class RestoreCredentialServiceStub extends RestoreCredentialBinderStub implements RestoreCredentialService {
      /**
       * Returns null for a null binder; a binder whose local interface is a
       * RestoreCredentialService is used directly, while any other binder is wrapped in a
       * RestoreCredentialServiceProxy.
       */
      public static RestoreCredentialService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
            return local instanceof RestoreCredentialService ? (RestoreCredentialService)local : new RestoreCredentialServiceProxy(binder);
         }
      }

      protected RestoreCredentialServiceStub() {
         super(null);
      }

      /**
       * Client side of the interface: each method marshals its arguments into a fresh parcel and
       * sends them under a fixed code, with get as 2, create as 3 and clear as 4.
       */
      public static class RestoreCredentialServiceProxy extends RestoreCredentialBinderProxy implements RestoreCredentialService {
         RestoreCredentialServiceProxy(IBinder binder) {
            super(binder, "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
         }

         @Override
         public void createRestoreCredential(CreateRestoreCredentialRequest request, CreateRestoreCredentialCallback callback) throws RemoteException {
            Parcel data = this.obtainData();
            // The request is written first and the callback second; the receiving side must read
            // them in this same order.
            RestoreCredentialParcels.writeParcelable(data, request);
            // The callback goes in as a binder so the service can invoke onResult on it later.
            RestoreCredentialParcels.writeStrongInterface(data, callback);
            // Code 3 selects creation; these numbers must match the codes the service dispatches
            // on.
            this.sendTransaction(3, data);
         }

         @Override
         public void clearRestoreCredential(ClearRestoreCredentialRequest request, ClearRestoreCredentialCallback callback) throws RemoteException {
            Parcel data = this.obtainData();
            RestoreCredentialParcels.writeParcelable(data, request);
            RestoreCredentialParcels.writeStrongInterface(data, callback);
            // Code 4 selects clearing.
            this.sendTransaction(4, data);
         }

         @Override
         public void getRestoreCredential(GetRestoreCredentialRequest request, GetRestoreCredentialCallback callback) throws RemoteException {
            Parcel data = this.obtainData();
            RestoreCredentialParcels.writeParcelable(data, request);
            RestoreCredentialParcels.writeStrongInterface(data, callback);
            // Code 2 selects fetching, so the codes do not follow the order the methods are
            // declared in.
            this.sendTransaction(2, data);
         }
      }
   }
}
