/*
 * Defines the binder callback for identity credential operations, with one method per outcome: a
 * pending get handle, a pending import handle, a registration response, an export registration
 * response or a clear-registry response, each paired with a Status. The nested stub maps
 * transaction codes 1 to 5 onto these methods. For each code it reads a Status and then the
 * operation's parcelable, in that order. Any other code returns false.
 */
package miretra.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;

import miretra.internal.IdentityCredentialBinderStub;
import miretra.internal.IdentityCredentialParcels;

public interface IdentityCredentialCallbacks extends IInterface {
   void onGetCredential(Status status, PendingGetCredentialHandle handle) throws RemoteException;

   void onImportCredentials(Status status, PendingImportCredentialsHandle handle) throws RemoteException;

   void onRegisterCredentials(Status status, RegistrationResponse response) throws RemoteException;

   void onRegisterExport(Status status, RegisterExportResponse response) throws RemoteException;

   void onClearRegistry(Status status, ClearRegistryResponse response) throws RemoteException;

   public abstract static class IdentityCredentialCallbacksStub extends IdentityCredentialBinderStub implements IdentityCredentialCallbacks {
      public IdentityCredentialCallbacksStub() {
         super("com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks");
      }

      @Override
      protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         PendingGetCredentialHandle getHandle;
         // The codes are 1 get, 2 register, 3 clear registry, 4 import and 5 register export; they
         // differ from the interface's declaration order, so the codes alone fix the contract with
         // the sender.
         switch(code) {
         case 1:
            Status getStatus = IdentityCredentialParcels.readParcelable(data, Status.CREATOR);
            getHandle = IdentityCredentialParcels.readParcelable(data, PendingGetCredentialHandle.CREATOR);
            // Each case does this check after reading both values and before calling its callback,
            // so no callback runs on a partly read parcel.
            this.enforceNoDataAvail(data);
            this.onGetCredential(getStatus, getHandle);
            break;
         case 2:
            Status registrationStatus = IdentityCredentialParcels.readParcelable(data, Status.CREATOR);
            RegistrationResponse registrationResponse = IdentityCredentialParcels.readParcelable(data, RegistrationResponse.CREATOR);
            this.enforceNoDataAvail(data);
            this.onRegisterCredentials(registrationStatus, registrationResponse);
            break;
         case 3:
            Status clearStatus = IdentityCredentialParcels.readParcelable(data, Status.CREATOR);
            ClearRegistryResponse clearResponse = IdentityCredentialParcels.readParcelable(data, ClearRegistryResponse.CREATOR);
            this.enforceNoDataAvail(data);
            this.onClearRegistry(clearStatus, clearResponse);
            break;
         case 4:
            Status importStatus = IdentityCredentialParcels.readParcelable(data, Status.CREATOR);
            PendingImportCredentialsHandle importHandle = IdentityCredentialParcels.readParcelable(data, PendingImportCredentialsHandle.CREATOR);
            this.enforceNoDataAvail(data);
            // Import results arrive under code 4 even though onImportCredentials is declared
            // second.
            this.onImportCredentials(importStatus, importHandle);
            break;
         case 5:
            Status exportStatus = IdentityCredentialParcels.readParcelable(data, Status.CREATOR);
            RegisterExportResponse exportResponse = IdentityCredentialParcels.readParcelable(data, RegisterExportResponse.CREATOR);
            this.enforceNoDataAvail(data);
            this.onRegisterExport(exportStatus, exportResponse);
            break;
         default:
            // Unknown codes skip every callback and report the transaction as unhandled.
            return false;
         }

         // Reached only after one of the five cases has delivered its result, signalling the
         // transaction was handled.
         return true;
      }
   }
}
