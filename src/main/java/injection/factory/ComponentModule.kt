/*
 * Builds a PassKeysManager bound to the given Context.
 */
package injection.factory

import android.content.Context

object ComponentModule {
    fun create(context: Context): PassKeysManager {
        return PassKeysManager(context)
    }
}
