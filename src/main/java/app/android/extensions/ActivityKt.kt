/*
 * Extensions on Activity that set the status bar icon appearance, plus a helper that registers a
 * result contract. On API 30 (R) and newer the window insets controller is used; older versions
 * fall back to the deprecated systemUiVisibility flags.
 */
package app.android.extensions

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import app.ui.ContractLauncher
import theme.AppThemeConfig

fun Activity.updateStatusBarAppearance() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The mask limits the change to the light-status-bar flag. A value of 0 in dark theme
        // gives light icons; otherwise the icons are dark.
        window.insetsController?.setSystemBarsAppearance(
            if (AppThemeConfig.isDarkTheme(this)) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0
    }
}

fun Activity.setLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun <I, O> ActivityResultRegistry.registerContract(owner: Lifecycle, contract: ActivityResultContract<I, O>): ContractLauncher<I, O> {
    // The launcher is handed to the owner before it is returned.
    val launcher = ContractLauncher(this, contract)
    // As a lifecycle observer, the launcher receives the owner's lifecycle events.
    owner.addObserver(launcher)
    return launcher
}
