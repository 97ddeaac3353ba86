/*
 * Holds the discussions UI state that observers watch: the active section, a show flag and a
 * title. Each is kept in a private mutable state flow, exposed only as a read-only state flow, and
 * changed through its setter. Navigation requests travel separately: postScreen hands a
 * ListingDiscussionsScreen to an event holder, and observeScreen attaches a lifecycle-bound
 * observer to it. Both screen types can be written to and rebuilt from a Parcel.
 */
package gr.vallarel.ui.discussions

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import livedata.LiveEvent as SingleLiveEvent
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.TooltipData

class ListingDiscussionsViewModel : ViewModel() {

    /**
     * Starts at -1 until a caller assigns a comment id.
     */
    var commentId: Long = -1

    /**
     * Starts on LIST, so collectors of typeFlow see the list section before any setTypeState call.
     */
    private val typeState = MutableStateFlow(Section.LIST)

    val typeFlow = typeState.asStateFlow()

    fun setTypeState(type: Section) {
        // A state flow ignores a value equal to its current one, so setting the same section twice
        // notifies collectors once.
        typeState.value = type
    }

    private val showState = MutableStateFlow(false)

    val showFlow = showState.asStateFlow()

    fun setShowState(show: Boolean) {
        showState.value = show
    }

    private val titleState = MutableStateFlow("")

    val titleFlow = titleState.asStateFlow()

    fun setTitleState(title: String) {
        titleState.value = title
    }

    private val screenEvents = SingleLiveEvent<ListingDiscussionsScreen>()

    fun observeScreen(lifecycleOwner: LifecycleOwner, observer: Observer<ListingDiscussionsScreen>) =
        screenEvents.observe(lifecycleOwner, observer)

    fun postScreen(screen: ListingDiscussionsScreen) = screenEvents.setValue(screen)

    sealed class ListingDiscussionsScreen : RootObject

    class CreateDiscussionScreen(val action: ListingDiscussionActionType, val tooltip: TooltipData?) : ListingDiscussionsScreen() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CreateDiscussionScreen> {
                override fun createFromParcel(parcel: Parcel): CreateDiscussionScreen {
                    // Reads action, then tooltip, in the order writeToParcel writes them. The !!
                    // throws if a null action is read, while a null tooltip is kept as null.
                    return CreateDiscussionScreen(
                        parcel.readParcelable<ListingDiscussionActionType>(CreateDiscussionScreen::class.java.classLoader)!!,
                        parcel.readParcelable(CreateDiscussionScreen::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<CreateDiscussionScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This order must match createFromParcel, which reads action first.
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(tooltip, flags)
        }
    }

    class DiscussionScreen(val commentId: Long) : ListingDiscussionsScreen() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DiscussionScreen> {
                override fun createFromParcel(parcel: Parcel): DiscussionScreen {
                    // Reads back the single long that writeToParcel writes.
                    return DiscussionScreen(parcel.readLong())
                }

                override fun newArray(size: Int): Array<DiscussionScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(commentId)
        }
    }

    enum class Section {
        LIST, DETAIL, CREATE
    }
}
