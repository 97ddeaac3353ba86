package shortcuts

/** Intent sent when the app is launched. */
data object AppLaunched : ShortcutsIntent()
