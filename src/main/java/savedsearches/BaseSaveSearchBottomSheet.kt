package savedsearches

/** Base of [SaveSearchBottomSheet]: the Hilt bottom-sheet base, injected through [SavedSearchesInjector]. */
abstract class BaseSaveSearchBottomSheet : UrlToActionDataSource() {

    override fun inject(component: Any) {
        (component as SavedSearchesInjector).injectSaveSearchBottomSheet(this as SaveSearchBottomSheet)
    }
}

/** Implemented by the fragment component; injects [SaveSearchBottomSheet]. */
interface SavedSearchesInjector {
    fun injectSaveSearchBottomSheet(sheet: SaveSearchBottomSheet)
}
