package credentials.identity;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;

/**
 * The callback contract for save-password: one status plus one result, either of which may be
 * null.
 */
public interface SavePasswordResultCallback extends IInterface {
    void onSavePasswordResult(Status status, SavePasswordResult savePasswordResult) throws RemoteException;
}
