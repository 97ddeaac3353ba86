package shortcuts

/** Side effects emitted by [ShortcutsActionHandler]. */
sealed class ShortcutsEffect
