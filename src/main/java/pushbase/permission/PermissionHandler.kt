/*
 * Reports permission grant and deny results to the SDK. The one-argument grant and deny functions
 * build a Bundle with flow set to self and pass it to their two-argument overloads. Those
 * overloads queue one IO task that applies the new state to every registered SDK instance.
 * dispatchPermissionResult takes a separate path: it reaches each PermissionResultCallback in
 * CampaignRegistry by going from an IO thread to the main thread. The grant and deny functions
 * catch and log any Throwable, so their errors stay inside them.
 */
@file:JvmName("PermissionHandler")

package pushbase.permission

import android.content.Context
import android.os.Bundle
import app.callback.PermissionResultCallback
import com.moengage.pushbase.internal.s3_2
import compliance.SdkInstanceRegistry
import push.action.CampaignRegistry
import sdk.logging.Logger
import tasks.TaskRunner

private const val TAG = "PushBase_9.3.2_PermissionHandler"

fun onPermissionGranted(context: Context) {
    try {
        Logger.print { "$TAG onPermissionGranted() : " }
        
        val extras = Bundle()
        extras.putString("flow", "self")
        
        onPermissionGranted(context, extras)
    } catch (e: Throwable) {
        Logger.print(1, e) { "$TAG onPermissionGranted() : " }
    }
}

fun onPermissionGranted(context: Context, extras: Bundle?) {
    try {
        Logger.print { "$TAG onPermissionGranted() : " }
        updatePermissionStateAcrossInstances(context, true, extras)
        
        // The instance update above is only queued, so this runs without waiting for any instance
        // to receive the granted state.
        s3_2.b.a().w(context)
    } catch (e: Throwable) {
        Logger.print(1, e) { "$TAG onPermissionGranted() : " }
    }
}

fun onPermissionDenied(context: Context) {
    try {
        Logger.print { "$TAG onPermissionDenied() : " }
        
        val extras = Bundle()
        extras.putString("flow", "self")
        
        onPermissionDenied(context, extras)
    } catch (e: Throwable) {
        Logger.print(1, e) { "$TAG onPermissionDenied() : " }
    }
}

fun onPermissionDenied(context: Context, extras: Bundle?) {
    try {
        Logger.print { "$TAG onPermissionDenied() : " }
        updatePermissionStateAcrossInstances(context, false, extras)
    } catch (e: Throwable) {
        Logger.print(1, e) { "$TAG onPermissionDenied() : " }
    }
}

/**
 * The source is always "dialog", whatever flow the extras carry. Since the try wraps the whole
 * loop, an exception from one instance skips the instances after it.
 */
private fun updatePermissionStateAcrossInstances(context: Context, state: Boolean, extras: Bundle?) {
    TaskRunner.io().submit {
        try {
            SdkInstanceRegistry.getAllInstances().values.forEach { sdkInstance ->
                ButtonState(sdkInstance).handleState(
                    context = context,
                    isEnabled = state,
                    source = "dialog",
                    extras = extras
                )
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "$TAG updatePermissionStateAcrossInstances() : " }
        }
    }
}

fun dispatchPermissionResult(isGranted: Boolean) {
    TaskRunner.io().execute {
        notifyListeners(isGranted)
    }
}

private fun notifyListeners(isGranted: Boolean) {
    try {
        // Each callback gets its own main-thread post, so an exception thrown inside a callback
        // falls outside this try, which covers only the iteration and the posting.
        CampaignRegistry.campaigns.forEach { callback ->
            TaskRunner.main().post {
                notifyListener(callback, isGranted)
            }
        }
    } catch (e: Throwable) {
        Logger.print(1, e) { "$TAG notifyListeners() : " }
    }
}

private fun notifyListener(
    callback: PermissionResultCallback,
    isGranted: Boolean
) {
    callback.onPermissionResult(isGranted)
}
