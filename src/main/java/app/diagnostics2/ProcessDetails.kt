/*
 * Snapshot of one process, flagging whether it runs under the app's default process name.
 */
package app.diagnostics2

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
