/*
 * Finds the package of the default home launcher by resolving a HOME intent, then grants that
 * package persistable read permission on a content URI. If resolution fails or finds nothing, no
 * grant is made.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

/**
 * Grants the default home launcher persistable read access to [contentUri].
 *
 * @param contentUri the URI to grant access to
 */
@SuppressLint("WrongConstant")
fun Context.grantHomeLauncherPermission(contentUri: Uri) {
    val context = applicationContext
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_HOME)
    val resolveInfo: ResolveInfo? = try {
        // API 33 added the ResolveInfoFlags overload, and older releases take the int flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
    } catch (_: Exception) {
        // Any exception from resolution is swallowed and treated as no launcher found.
        null
    }
    val homePackageName: String? = resolveInfo?.activityInfo?.packageName
    homePackageName?.let {
        context.grantUriPermission(
            /* toPackage = */ it,
            /* uri = */ contentUri,
            /* modeFlags = */ Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION,
        )
    }
}
