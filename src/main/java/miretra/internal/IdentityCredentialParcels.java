package miretra.internal;

import auth.restorecredential.internal.RestoreCredentialParcels;

/** The identity-credential binders' parcel helpers: the restore-credential ones. */
public final class IdentityCredentialParcels extends RestoreCredentialParcels {
   private IdentityCredentialParcels() {
   }
}
