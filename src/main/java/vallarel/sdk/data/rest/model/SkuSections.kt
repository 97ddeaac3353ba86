/*
 * Collects the separate sections of one SKU response, filled by key from JSON, and builds the
 * domain SkuSections from them together with counts and settings from the Sku. A section missing
 * from the response stays null and becomes null in the domain entity. The exceptions are details,
 * which is always built, and recommendations, which becomes an empty list. Parceling keeps no
 * section data.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.DetailsSkuSection
import vallarel.sdk.domain.entities.sku.Sku
import skuspecs.ObraLixMode
import skutext.parseSkuText

/**
 * Multiple SKU sections in a single response
 *
 * @property specifications SKU specifications section
 * @property productCards Product cards section
 * @property reviews SKU reviews section
 * @property comments SKU comments section
 * @property recommendations SKU recommendations section
 * @property details SKU details section
 * @property snapshotCard SKU snapshot card section
 */
@JsonObject
class SkuSections : RootObject() {

    @JsonField(name = ["specifications"])
    var specifications: SpecificationsSkuSection? = null

    @JsonField(name = ["product_cards"])
    var productCards: ProductsSkuSection? = null

    @JsonField(name = ["reviews"])
    var reviews: ReviewsSkuSection? = null

    @JsonField(name = ["comments"])
    var comments: CommentsSkuSection? = null

    @JsonField(name = ["recommendations"])
    var recommendations: List<RecommendationsSkuSection>? = null

    @JsonField(name = ["details"])
    var details: String? = null

    @JsonField(name = ["snapshot_card"])
    var snapshotCard: SnapshotCardSection? = null

    @JsonField(name = ["description"])
    var description: SummarySkuSection? = null

    /**
     * @return a corresponding immutable SDK value object entity
     */
    fun toDomainSkuSections(sku: Sku): vallarel.sdk.domain.entities.sku.SkuSections {

        val section = description?.toEntity()

        // Specifications are kept only when the SKU's specificationsMode is WITH_SPECIFICATIONS;
        // any other mode drops them even if the response had them. hasDescription tells the
        // specifications section whether a description section is present.
        val specs = when (sku.specificationsMode) {
            ObraLixMode.WITH_SPECIFICATIONS -> {
                specifications?.toEntity(
                    hasDescription = this.description != null
                )
            }
            else -> {
                null
            }
        }

        val reviews = reviews?.toDomainSection(sku.reviewsCount)
        val comments = comments?.toDomain(sku.commentsCount)
        val products = productCards?.toDomain(
            sku.productCardsCount
        )

        // Bought-together data comes from the Sku itself, not from this response.
        val boughtTogether = sku.boughtTogether?.toSkuSection()

        // A DetailsSkuSection is created even when details is null, because parseSkuText is called
        // on the nullable string.
        val details = DetailsSkuSection(content = details.parseSkuText())

        val recommendationsSkuSection = recommendations?.mapNotNull {
            it?.toDomain(sku.recommendationsCount)
        } ?: emptyList()

        val snapshotCard = snapshotCard?.toDomain()

        return vallarel.sdk.domain.entities.sku.SkuSections(
            section,
            specs,
            reviews,
            comments,
            products,
            recommendationsSkuSection,
            boughtTogether,
            details,
            snapshotCard
        )
    }

    class SkuSectionsCreator : Parcelable.Creator<SkuSections> {
        override fun createFromParcel(parcel: Parcel): SkuSections {
            // Reads back the single marker int that writeToParcel writes. A parceled SkuSections
            // therefore comes back with every section null.
            parcel.readInt()
            return SkuSections()
        }

        override fun newArray(size: Int): Array<SkuSections?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /** Parcelable CREATOR */
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSections> = SkuSectionsCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
