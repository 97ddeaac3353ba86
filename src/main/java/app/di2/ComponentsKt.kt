/*
 * Fetches the UiInjector entry point through the application context of any Context.
 */
package app.di2

import android.content.Context
import app.entrypoint.EntryPoints

public fun Context.injectorOf() : UiInjector {
    return EntryPoints.getEntryPoint(this.applicationContext, UiInjector::class.java)
}
