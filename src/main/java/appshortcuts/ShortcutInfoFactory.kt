/*
 * Turns an `AppShortcut` into a launcher `ShortcutInfo`. It packs the id, url and type name into a
 * `PersistableBundle` and attaches it to a VIEW intent aimed at `StartupActivity`. The label and
 * icon are chosen from the shortcut type.
 */
package appshortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Build
import android.os.PersistableBundle
import app.navigation3.ShortcutType
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.startup.StartupActivity
import vallarel.sdk.domain.entities.shortcuts.AppShortcut

/**
 * Builds the launcher shortcut of an [AppShortcut]: it opens [StartupActivity] with the shortcut under
 * "app_shortcut", in the keys that StartupActivity reads back.
 */
class ShortcutInfoFactory private constructor() {

    /**
     * The constructor is private, so `create()` is the only way to get an instance.
     */
    companion object {
        fun create(): ShortcutInfoFactory = ShortcutInfoFactory()
    }

    /** Null below API 25, where launchers have no dynamic shortcuts. */
    fun createShortcutInfo(shortcut: AppShortcut, context: Context): ShortcutInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return null
        // The type is stored by its enum name as a plain string.
        val extras = PersistableBundle().apply {
            putString("shortcut.id", shortcut.id)
            putString("shortcut.url", shortcut.url.value)
            putString("shortcut.type", shortcut.type.name)
        }
        val intent = Intent(context, StartupActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("app_shortcut", extras)
        // This `when` has no `else`, so a new `ShortcutType` will not compile until it is given a
        // label and icon here.
        val (label, icon) = when (shortcut.type) {
            ShortcutType.Favorite -> R.string.shortcut_favorites to R.drawable.ic_shortcut_favorites
            ShortcutType.Orders -> R.string.shortcut_orders to R.drawable.ic_shortcut_orders
        }
        // The shortcut's own id is used as the `ShortcutInfo` id, so the same `AppShortcut` always
        // yields the same launcher id.
        return ShortcutInfo.Builder(context, shortcut.id)
            .setShortLabel(context.getString(label))
            .setIcon(Icon.createWithResource(context, icon))
            .setIntent(intent)
            .build()
    }
}
