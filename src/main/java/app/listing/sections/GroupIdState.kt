package app.listing.sections

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A process-wide holder for the selected group ID in the listing content.
 *
 * Default value is an empty string.
 */
object GroupIdState {

    /**
     * The state is held for the whole process, so a value set by one screen stays visible to every
     * other screen until it is replaced.
     */
    var groupId: MutableStateFlow<String> = MutableStateFlow("")
        private set

    fun setGroupId(groupId: String) {
        this.groupId.value = groupId
    }
}
