/*
 * Keeps the chosen region in a string preference, reading it back with an empty default when
 * nothing is stored.
 */
package app.region

import gr.vallarel.utils.PreferenceStore

/**
 * Preference-backed [RegionStore].
 */
class PreferenceRegionStore(private val preferences: PreferenceStore) : RegionStore {

    override val region: String
        get() = preferences.getString(PREF_REGION, "")

    /**
     * Recomputed from region on every read, so an empty stored value counts as unset.
     */
    override val hasRegion: Boolean
        get() = region.isNotEmpty()

    override fun setRegion(region: String) {
        preferences.putString(PREF_REGION, region)
    }

    private companion object {
        const val PREF_REGION = "preferences.region"
    }
}
