package shortcuts

import vallarel.sdk.domain.entities.shortcuts.AppShortcut

/** The launcher shortcuts to publish, emitted once the app is launched. */
data class ShortcutsLoaded(val shortcuts: List<AppShortcut>) : ShortcutsEffect()
