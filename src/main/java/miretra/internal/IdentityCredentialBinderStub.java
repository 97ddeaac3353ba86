package miretra.internal;

import auth.restorecredential.internal.RestoreCredentialBinderStub;

/** The identity-credential binders' stub base: the same base as the restore-credential stubs. */
public abstract class IdentityCredentialBinderStub extends RestoreCredentialBinderStub {
   protected IdentityCredentialBinderStub(String descriptor) {
      super(descriptor);
   }
}
