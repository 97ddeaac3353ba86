/*
 * Callback interface that reports whether a permission was granted.
 */
package app.callback

interface PermissionResultCallback {
    fun onPermissionResult(isGranted: Boolean)
}
