/*
 * Holds one wizard screen's id and the ordered parent components it renders, and moves both across
 * an Android Parcel. writeToParcel writes the id, then a count, then each component through
 * writeParcelable, which stores the concrete class so CREATOR can rebuild any subclass. CREATOR
 * reads the fields back in exactly that order, so any change to one side must be mirrored in the
 * other.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.BaseObject

/**
 * Contains data about the components that package the wizard and the wizard's id
 * `components` will hold the data about the UI components that this screen will render.
 */
class RrWizardUiState(
    override val id: Long,
    val components: List<RrParentComponent<*>>
) : BaseObject {

    /**
     * Two states are equal only when the ids match and the component lists match element by
     * element, in order.
     */
    override fun equals(other: Any?): Boolean =
        other is RrWizardUiState && id == other.id && components == other.components

    override fun hashCode(): Int = Objects.hash(id, components)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // The count lets the reader know how many components follow, since Parcel has no list
        // boundary marker.
        out.writeInt(components.size)
        for (component in components) {
            out.writeParcelable(component, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RrWizardUiState> =
            object : Parcelable.Creator<RrWizardUiState> {

                override fun createFromParcel(p: Parcel): RrWizardUiState {
                    val id = p.readLong()
                    val size = p.readInt()
                    val components = ArrayList<RrParentComponent<*>>(size)
                    for (i in 0 until size) {
                        // A null read, for example when the stored class is unknown to this class
                        // loader, fails here with a NullPointerException.
                        components.add(p.readParcelable<RrParentComponent<*>>(RrWizardUiState::class.java.classLoader)!!)
                    }
                    return RrWizardUiState(id, components)
                }

                override fun newArray(size: Int) = arrayOfNulls<RrWizardUiState>(size)

            }
    }

}
