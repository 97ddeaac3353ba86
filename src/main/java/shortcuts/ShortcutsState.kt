package shortcuts

/** Shortcuts keep no state; actions emit side effects directly. */
class ShortcutsState
