/*
 * Single-method contract for saving a password: it takes a SavePasswordRequest and returns a Task
 * that completes with the SavePasswordResult.
 */
package app.identity2;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;

public interface SavePasswordApi {
    @Deprecated
    Task<SavePasswordResult> savePassword(SavePasswordRequest savePasswordRequest);
}
