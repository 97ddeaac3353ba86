package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import zi.ProcessInfo

/**
 * Helper type that creates a [ProcessInfo].
 */
internal object ProcessInfoHelper {

    /**
     * Creates a process info using the provided parameters.
     *
     * @param processName name of the process
     * @param pid identifier of the process
     * @param importance importance of the process
     */
    fun create(
        processName: String,
        pid: Int,
        importance: Int
    ): ProcessInfo {
        return buildProcessInfo(
            processName = processName,
            pid = pid,
            importance = importance
        )
    }

    // All app processes within the same uid
    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list gives an empty result rather than
        // failing.
        return activityManager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map {
                buildProcessInfo(
                    processName = it.processName,
                    pid = it.pid,
                    importance = it.importance,
                    isDefaultProcess = it.processName == currentProcessName
                )
            }
    }

    // Returns info of the current process
    fun getCurrentProcess(context: Context): ProcessInfo {
        val myPid = Process.myPid()
        // Falls back to a locally built entry when the current pid is not in the running list.
        return getSameUidProcesses(context)
            .find { it.pid == myPid }
            ?: buildProcessInfo(getProcessName(), myPid)
    }

    // Returns the name of the process
    private fun getProcessName() = if (Build.VERSION.SDK_INT > 33) {
        Process.myProcessName()
    } else if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()
    } else {
        ""
    }.orEmpty()

    // Returns an instance of ProcessInfo
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessInfo = ProcessInfo.builder()
        .processName(processName)
        .pid(pid)
        .importance(importance)
        .isDefaultProcess(isDefaultProcess)
        .build()
}
