/*
 * Holds BLP state shared across the settings screens. The current filter group and filter snapshot
 * go through the SavedStateHandle, so they are kept in saved state. Personalization, the group
 * list, the title, visibility, the refresh trigger and screen events live only in memory. Setters
 * that assign a LiveData value must be called on the main thread.
 */
package gr.vallarel.ui.sku.blp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import livedata.LiveEvent as SingleLiveEvent
import vallarel.sdk.data.rest.model.Filter
import vallarel.sdk.data.rest.model.FilterGroup
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.personalization.Personalization

/**
 * ViewModel that hosts the [Filter]s displayed in the BLP layer.
 */
class BlpFiltersViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    private val personalization = MutableLiveData<Personalization>()
    private val filterGroups = MutableLiveData<List<FilterGroup>>()
    private var filters: List<Filter> = listOf()
    private val visibleFragmentTitle = MutableLiveData<String>()
    private val refreshTrigger = MutableLiveData<Any>()
    private val visibility = MutableLiveData<Boolean>()
    private val screenEvents = SingleLiveEvent<String>()
    private var isPersonalizationSet = false
        private set

    fun emitScreen(screen: String?) {
        screenEvents.value = screen
    }

    fun triggerRefresh() {
        // A new Any instance is set on each call, so every trigger is a distinct value for
        // observers.
        refreshTrigger.value = Any()
    }

    fun isPersonalizationSet(): Boolean {
        return isPersonalizationSet
    }

    fun getVisibility(): MutableLiveData<Boolean> {
        return visibility
    }

    fun getRefreshTrigger(): MutableLiveData<Any> {
        return refreshTrigger
    }

    fun getFilterGroups(): MutableLiveData<List<FilterGroup>> {
        return filterGroups
    }

    fun getSharedFilterGroup(): LiveData<FilterGroup?> {
        // Returns the handle's LiveData for this key, which holds no value until
        // setSharedFilterGroup stores one.
        return savedState.getLiveData(FILTER_GROUP_KEY)
    }

    fun getFilterSnapshot(): LiveData<FiltersSnapshot> {
        return savedState.getLiveData(FILTER_SNAPSHOT_KEY)
    }

    fun getPersonalization(): MutableLiveData<Personalization> {
        return personalization
    }

    fun getScreenEvents(): SingleLiveEvent<String> {
        return screenEvents
    }

    fun getVisibleFragmentTitle(): MutableLiveData<String> {
        return visibleFragmentTitle
    }

    fun setVisibility(visible: Boolean) {
        visibility.value = visible
    }

    fun setFilterGroups(blpFilterGroups: List<FilterGroup>?) {
        this.filterGroups.value = blpFilterGroups
    }

    fun setSharedFilterGroup(sharedFilterGroup: FilterGroup?) {
        // Storing through the handle also updates the LiveData returned by getSharedFilterGroup;
        // passing null stores null.
        savedState.set(FILTER_GROUP_KEY, sharedFilterGroup)
    }

    fun setFilters(filters: List<Filter>) {
        this.filters = filters
    }

    fun setPersonalization(personalization: Personalization?) {
        // The flag turns true even when null is passed, so it records that a call happened, not
        // that data exists.
        this.personalization.value = personalization
        this.isPersonalizationSet = true
    }

    fun setVisibleFragmentTitle(visibleFragmentTitle: String?) {
        this.visibleFragmentTitle.value = visibleFragmentTitle
    }

    companion object {
        /**
         * These are the keys inside the saved state, and renaming them loses any values stored
         * under the old names.
         */
        private const val FILTER_GROUP_KEY = "filter_group"
        private const val FILTER_SNAPSHOT_KEY = "filter_snapshot"
    }
}
