package app.filters3

/** A screen that handles the system back itself (the filters sheet's pages step back one level). */
interface BackNavigable {
    fun onBackNavigate()
}
