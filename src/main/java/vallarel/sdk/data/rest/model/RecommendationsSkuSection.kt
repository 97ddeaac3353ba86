package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import util.CollectionChecks

/**
 * The JSON mapper builds an instance with these defaults, so keys missing from the JSON keep "" or
 * an empty list, while an explicit JSON null replaces them with null.
 */
@JsonObject
class RecommendationsSkuSection(
    @JsonField(name = ["title"])
    override var title: String? = "",

    @JsonField(name = ["supertitle"])
    var supertitle: String? = "",

    @JsonField(name = ["items"])
    override var items: List<Sku>? = emptyList(),

    @JsonField(name = ["show_more_action"])
    var showMoreAction: RestSkuSectionShowMore? = null,

    @JsonField(name = ["position"])
    var position: String? = "",

    @JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null,

    @JsonField(name = ["advertising_badge"])
    var advertisingBadge: RestBadge? = null,

    @JsonField(name = ["sku_screen_layout"])
    var skuScreenLayout: SkuScreenLayout? = null
) : RootObject(), SkuSection<Sku> {

    private var pending: Boolean? = false

    /**
     * Converts a [vallarel.sdk.data.rest.model.RecommendationsSkuSection] instance to
     * a [vallarel.sdk.domain.entities.sku.RecommendationsSkuSection] domain entity
     *
     * @param layout fallback SKU screen layout when the API response doesn't include one
     *
     * @return `null` if there is no layout or there are no items
     */
    fun toDomain(
        layout: vallarel.sdk.domain.entities.sku.SkuScreenLayout?
    ): vallarel.sdk.domain.entities.sku.RecommendationsSkuSection? {
        // Use the layout from the API response, fall back to the provided default
        val resolvedLayout = skuScreenLayout?.toDomain() ?: layout ?: return null

        // The layout is checked first: with no API layout and no fallback, the method returns null
        // even when there are items.
        if (!CollectionChecks.isNullOrEmpty(items)) {
            // A null title or supertitle becomes "", and null Sku elements are removed by
            // mapNotNull.
            return vallarel.sdk.domain.entities.sku.RecommendationsSkuSection(
                title = title.orEmpty(),
                supertitle = supertitle.orEmpty(),
                orientation = if (position == "top") {
                    // Only the exact value "top" gives HORIZONTAL; "", null, "Top" or any other
                    // value gives VERTICAL.
                    vallarel.sdk.domain.entities.sku.RecommendationsSkuSection.Orientation.HORIZONTAL
                } else {
                    vallarel.sdk.domain.entities.sku.RecommendationsSkuSection.Orientation.VERTICAL
                },
                items = items!!.mapNotNull { it?.let { sku -> SkuMapper.toDomain(sku) } },
                showMoreAction = showMoreAction?.toDomain(),
                layout = resolvedLayout,
                campaignTracking = campaignTracking?.let { CampaignTrackingMapper.toDomain(it) },
                advertisingBadge = advertisingBadge?.toDomain()
            )
        }
        // Reached when the items check finds the list null or empty.
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(supertitle)
        // The flag tells a null list from an empty one: null writes only 0, while an empty list
        // writes 1 and then a size of 0.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            for (item in items!!) {
                // writeParcelable also records the class, and createFromParcel reads it back with
                // readParcelable.
                dest.writeParcelable(item, flags)
            }
        }
        if (showMoreAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects are written through writeToParcel directly with no class name, so the
            // reader must call that type's own CREATOR at the same position.
            showMoreAction!!.writeToParcel(dest, flags)
        }
        dest.writeString(position)
        if (campaignTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            campaignTracking!!.writeToParcel(dest, flags)
        }
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge!!.writeToParcel(dest, flags)
        }
        if (skuScreenLayout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuScreenLayout!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RecommendationsSkuSection> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): RecommendationsSkuSection {
                val title = source.readString()
                val supertitle = source.readString()
                var items: MutableList<Sku?>? = null
                // The read steps mirror writeToParcel one for one, so a flag of 0 means no size or
                // elements follow.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    items = ArrayList(size)
                    for (i in 0 until size) {
                        // This class's class loader is used to resolve the Sku class name stored
                        // by writeParcelable.
                        items.add(
                            source.readParcelable<Sku>(RecommendationsSkuSection::class.java.classLoader)
                        )
                    }
                }
                val showMoreAction = if (source.readInt() != 0) {
                    RestSkuSectionShowMore.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                val position = source.readString()
                val campaignTracking = if (source.readInt() != 0) {
                    RestCampaignTracking.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                val advertisingBadge = if (source.readInt() != 0) {
                    RestBadge.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                val skuScreenLayout = if (source.readInt() != 0) {
                    SkuScreenLayout.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                // The arguments are positional, so they must stay in the constructor's parameter
                // order.
                return RecommendationsSkuSection(
                    title,
                    supertitle,
                    items as List<Sku>?,
                    showMoreAction,
                    position,
                    campaignTracking,
                    advertisingBadge,
                    skuScreenLayout
                )
            }

            // Gives an array of nulls for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<RecommendationsSkuSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
