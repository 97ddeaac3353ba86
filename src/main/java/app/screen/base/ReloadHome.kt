package app.screen.base

/** Bottom navigation event that asks the home feed to load its sections again. */
data object ReloadHome : BottomNavigationUtils()
