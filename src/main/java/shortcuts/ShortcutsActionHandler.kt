/*
 * Handles the app-launch intent by emitting a fixed list of launcher shortcuts as a side effect,
 * then storing a boolean preference flag. AppLaunched is the only intent registered, and no state
 * is read or changed.
 */
package shortcuts

import app.navigation3.ShortcutType
import gr.vallarel.utils.PreferenceStore
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.shortcuts.AppShortcut

class ShortcutsActionHandler(
    private val preferenceStore: PreferenceStore,
) : ActionsHandler<ShortcutsIntent, ShortcutsState, ShortcutsEffect>() {

    companion object {
        /**
         * This preference key is set to true on every launch and is never read here.
         */
        private const val LAUNCHER_SHORTCUTS_SETUP = "launcher.shortcuts.setup"
    }

    override fun ReducerRegistry<ShortcutsIntent, ShortcutsState, ShortcutsEffect>.configure() {
        // The state and intent arguments are ignored, and only the emitter is used.
        on<AppLaunched>({ _, _, emitter -> handleAppLaunched(emitter) })
    }

    /**
     * Emits the launcher shortcut list and marks the launcher shortcuts as set up.
     */
    private suspend fun handleAppLaunched(emitter: Emitter<ShortcutsState, ShortcutsEffect>) {
        // The shortcut list is emitted before the flag is written.
        emitter.emitSideEffect(ShortcutsLoaded(buildShortcuts()))
        preferenceStore.putBoolean(LAUNCHER_SHORTCUTS_SETUP, true)
    }

    private fun buildShortcuts(): List<AppShortcut> {
        // The list always holds two entries, favorites and orders, each with a fixed id, an
        // account URL and its ShortcutType.
        return listOf(
            AppShortcut(
                id = "id_favorites",
                url = WebUrl.parseOrNull("https://www.shop.example/account/favorites")!!,
                type = ShortcutType.Favorite,
            ),
            AppShortcut(
                id = "id_orders",
                url = WebUrl.parseOrNull("https://www.shop.example/account/orders?tab=ecommerce_orders")!!,
                type = ShortcutType.Orders,
            ),
        )
    }
}
