package miretra.internal;

import android.os.IBinder;

import auth.restorecredential.internal.RestoreCredentialBinderProxy;

/** The identity-credential binders' proxy base: the same base as the restore-credential proxies. */
public class IdentityCredentialBinderProxy extends RestoreCredentialBinderProxy {
   protected IdentityCredentialBinderProxy(IBinder remote, String descriptor) {
      super(remote, descriptor);
   }
}
