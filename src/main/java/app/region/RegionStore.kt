package app.region

/**
 * Stores the region the user has selected.
 */
interface RegionStore {

    /**
     * Currently selected region. Empty if not set
     */
    val region: String

    /**
     * Whether a region has been set
     */
    val hasRegion: Boolean

    /**
     * Store the given region
     */
    fun setRegion(region: String)
}
