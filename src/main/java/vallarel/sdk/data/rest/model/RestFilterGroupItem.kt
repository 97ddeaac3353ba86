/*
 * Maps a REST filter-group entry, made of its attributes and a route action, into either a domain
 * Filter or a TopAction. Both return null whenever a required part is missing or the title is
 * blank. toTopAction uses buildCount to choose the shape of the count from the display type. The
 * item is a Parcelable, so writeToParcel and ItemCreator must agree on field order and on the
 * presence flag written before each nested object.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import display.DisplayType
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import android.text.TextUtils
import vallarel.sdk.domain.entities.filters.Filter
import vallarel.sdk.domain.entities.filters.MatchedProductsCountVisibility
import vallarel.sdk.domain.entities.listing.TopAction
import vallarel.sdk.domain.entities.listing.TopAction.TopActionCount
import vallarel.sdk.domain.entities.listing.TopActionState
import vallarel.sdk.domain.entities.media.UrlImage
import status.FilterStatus

@JsonObject
class RestFilterGroupItem constructor(

    @JsonField(name = ["attributes"])
    var attributes: RestFilterGroupItemAttributes? = null,

    @JsonField(name = ["action"])
    var action: RestRouteAction? = null

) : RootObject() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestFilterGroupItem> = ItemCreator()
    }

    /**
     * Returns null when there is no action, the action yields no route key, or attributes are
     * missing. A missing action id becomes 0 and a missing sequence becomes -1. With
     * showMatchedProductsCount true, the count starts as Visible(0).
     */
    fun toFilter(showMatchedProductsCount: Boolean): Filter? {
        val routeAction = action ?: return null
        val key = routeAction.toRouteKey() ?: return null
        val id = routeAction.attributes?.id ?: 0L
        val filterAttributes = attributes ?: return null
        // isNullOrBlank guards the title, so the non-null assertion below cannot throw.
        if (!filterAttributes.title.isNullOrBlank()) {
            return Filter(
                    id = id,
                    title = filterAttributes.title!!,
                    matchedProductsCountVisibility = if (showMatchedProductsCount) MatchedProductsCountVisibility.Visible(0) else MatchedProductsCountVisibility.Hidden,
                    routeKey = key,
                    sequence = filterAttributes.sequence ?: -1,
                    status = if (filterAttributes.isEnabled) FilterStatus.ENABLED else FilterStatus.DISABLED
            )
        }
        return null
    }

    /**
     * The return null inside the let leaves the whole function, so a route action whose toAction
     * gives null yields no TopAction. The count is looked up by the id as text, so id 42 reads
     * resultCounts["42"], and an absent key gives 0.
     */
    fun toTopAction(resultCounts: Map<String, Int>, displayType: DisplayType): TopAction? {
        return action?.let { routeAction ->
            val topActionAction = routeAction.toAction()
                    ?: return null // if action is empty, returns a null value
            val id = routeAction.attributes?.id ?: 0L
            val count = resultCounts[id.toString()] ?: 0

            return attributes?.title?.let {
                if (it.isBlank()) return@let null

                val isEnabled = attributes?.isEnabled ?: true
                val isSelected = attributes?.isSelected ?: false

                // Enabled and selected gives SELECTED, enabled alone gives DEFAULT, and a disabled
                // item is DISABLED even when its selected flag is true.
                val status = if (isEnabled && isSelected) {
                    TopActionState.SELECTED
                } else if (isEnabled) {
                    TopActionState.DEFAULT
                } else {
                    TopActionState.DISABLED
                }

                val topActionImage = UrlImage.fromUrl(attributes?.imageUrl)

                val topActionTitle = attributes?.title!!
                val topActionSubtitle = attributes?.subtitle ?: ""

                val topActionCount =
                        buildCount(
                                displayType = displayType,
                                count = count,
                                label = attributes?.countLabel ?: ""
                        )

                TopAction(
                        id = id,
                        action = topActionAction,
                        image = topActionImage,
                        title = topActionTitle,
                        subtitle = topActionSubtitle,
                        count = topActionCount,
                        state = status
                )
            }
        }
    }

    /**
     * LARGE_IMAGE shows the numeric result count, PILLS_WITH_IMAGE shows the count label text
     * (empty when none was sent), and every other display type gets NoCount.
     */
    private fun buildCount(displayType: DisplayType, count: Int, label: String) =
            when (displayType) {
                DisplayType.LARGE_IMAGE -> TopActionCount.IntCount(value = count)
                DisplayType.PILLS_WITH_IMAGE -> TopActionCount.StringCount(label)
                else -> TopActionCount.NoCount
            }

    /**
     * Each nested object is preceded by 1 when present or 0 when null, with attributes first and
     * action second. createFromParcel reads in the same order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        attributes?.let { _attributes ->
            out.writeInt(1)
            _attributes.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        action?.let { _action ->
            out.writeInt(1)
            _action.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    class ItemCreator : Parcelable.Creator<RestFilterGroupItem> {
        override fun newArray(size: Int): Array<RestFilterGroupItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): RestFilterGroupItem {
            return RestFilterGroupItem(
                if (parcel.readInt() != 0) RestFilterGroupItemAttributes.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) RestRouteAction.CREATOR.createFromParcel(parcel) else null
            )
        }
    }
}
