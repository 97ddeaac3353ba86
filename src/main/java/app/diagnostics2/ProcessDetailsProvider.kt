/*
 * Reports the app's processes by reading ActivityManager's running list and keeping only entries
 * with the app's uid. getCurrentProcess searches that list for its own pid. When the pid is not
 * found, it builds a fallback entry named by readProcessName, with importance 0 and not marked
 * default.
 */
package app.diagnostics2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.android.gms.common.util.ProcessUtils

object ProcessDetailsProvider {

    /**
     * Reads the name of the current process.
     */
    private fun readProcessName(): String {
        // API 33 itself takes the second branch because the first test is strictly greater;
        // lookups that return null fall back to an empty name.
        return when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: ""
            else -> ProcessUtils.getMyProcessName() ?: ""
        }
    }

    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val defaultProcess = context.applicationInfo.processName
        // When the service is null or not an ActivityManager, the trailing elvis returns an empty
        // list.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // Only processes that run in the same uid as the host application.
        return activityManager?.runningAppProcesses?.filterNotNull()?.filter {
            it.uid == currentUid
        }?.map {
            ProcessDetails(
                it.processName,
                it.pid,
                it.importance,
                it.processName == defaultProcess
            )
        } ?: emptyList()
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val currentPid = Process.myPid()
        return getRunningProcesses(context).firstOrNull { it.pid == currentPid }
            ?: ProcessDetails(readProcessName(), currentPid, 0, false)
    }
}
