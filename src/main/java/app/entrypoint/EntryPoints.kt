package app.entrypoint

import android.content.Context

object EntryPoints {

    /**
     * Callers from Java can reach this without going through the object instance.
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
        ht.a_2.a(mt.a_2.a(context.applicationContext), entryPoint)
}
