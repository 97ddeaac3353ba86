package vallarel.sdk.data.rest.model

import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonIgnore
import com.bluelinelabs.logansquare.annotation.JsonObject
import api.ApiMapping
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sizes.Size

/**
 * REST model class for the applied filter options
 */
@Parcelize
@JsonObject
data class Applied(@JsonField var distance: String? = "",
                   @JsonField var sizes: List<String>? = ArrayList(),
                   @JsonIgnore var selectedSizes: List<Size>? = ArrayList(),
                   @JsonField var availability: String? = "",
                   @JsonField(name = ["binary"]) var binaryFilters: MutableList<String?>? = ArrayList(),
                   @JsonField var categoryFilters: List<Long>? = ArrayList()) : Parcelable, RootObject() {

    /**
     * Copies every field reference from other, so the lists are shared with it, not duplicated. A
     * null other gives an instance with every field null rather than the empty defaults.
     */
    @ApiMapping
    constructor(other: Applied?) : this(
        distance = other?.distance,
        sizes = other?.sizes,
        selectedSizes = other?.selectedSizes,
        availability = other?.availability,
        binaryFilters = other?.binaryFilters,
        categoryFilters = other?.categoryFilters
    )

    /**
     * Adds specific binary filter on the nullable list of binary filters
     * @param binaryFilter the binary filter to be added to the list
     */
    fun addBinaryFilter(binaryFilter: String) {
        // The field is nullable and the parser sets it to null when "binary" is not an array, so
        // the list must be created before the first add.
        if (binaryFilters == null) {
            binaryFilters = ArrayList()
        }
        // Duplicates are not checked, so adding the same filter twice stores it twice.
        binaryFilters!!.add(binaryFilter)
    }

    /**
     * Checks whether the [binaryFilter] is present on this list
     * @param binaryFilter the binary filter to check against
     * @return true if list contains binary filter, false otherwise
     */
    fun containsBinaryFilter(binaryFilter: String): Boolean {
        // A null list counts as containing nothing.
        return binaryFilters?.contains(binaryFilter) ?: false
    }

    /**
     * Removes a specific binary filter from the list
     * @param binaryFilter the binary filter to be found and removed from the list
     */
    fun removeBinaryFilter(binaryFilter: String) {
        // Only the first matching entry is removed, and a null list is left untouched.
        binaryFilters?.remove(binaryFilter)
    }
}
