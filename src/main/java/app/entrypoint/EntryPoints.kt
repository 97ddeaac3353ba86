/*
 * Exposes a single helper that fetches a Hilt entry point from a context's application.
 */
package app.entrypoint

import android.content.Context

object EntryPoints {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
        dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext), entryPoint)
}
