package shortcuts

/** Intents handled by [ShortcutsActionHandler]. */
sealed class ShortcutsIntent
