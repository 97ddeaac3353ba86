/*
 * Holds the preview sections of a SKU response as read from JSON and turns them into a domain
 * SkuPreviews. toSkuPreviews combines these sections with data from the Sku passed in: its
 * specification mode, rating count, comment count, screen layout and bought-together data.
 * Parcelling keeps only a single marker int, so a parcelled copy arrives with every section
 * declared here null.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuDetails
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.ObraLix
import vallarel.sdk.domain.entities.sku.SkuSummary
import obralix.ObraLixMode
import app.domain.util.orNullIfBlank

@JsonObject
class RestSkuPreviews : RootObject() {
    @JsonField(name = ["specifications"])
    var specifications: RestObraLix? = null

    @JsonField(name = ["reviews"])
    var reviews: RestSkuReviews? = null

    @JsonField(name = ["comments"])
    var comments: RestSkuComments? = null

    @JsonField(name = ["questions"])
    var questions: RestSkuQuestions? = null

    @JsonField(name = ["recommendations"])
    var recommendations: List<RestSkuRecommendations>? = null

    @JsonField(name = ["details"])
    var details: String? = null

    @JsonField(name = ["snapshot_card"])
    var snapshotCard: SnapshotCardSection? = null

    @JsonField(name = ["description"])
    var description: RestSkuSummary? = null

    fun toSkuPreviews(sku: Sku): SkuPreviews {
        val skuSummary: SkuSummary? = description?.toSkuSummary()
        // Specifications are mapped only when the sku is in WITH_SPECIFICATIONS mode, and any
        // other mode drops them even when present. The summary flag is true whenever a description
        // section came back.
        val obraLix: ObraLix? = when (sku.specificationsState) {
            ObraLixMode.WITH_SPECIFICATIONS -> specifications?.toDomain(hasSpecificationSummary = description != null)
            else -> null
        }
        // A missing review or rating count counts as 0 for the reviews mapping.
        val ratingCount = sku.review?.ratingCount?.value ?: 0
        val skuReviews = reviews?.toSkuReviews(ratingCount)
        val skuQuestions = questions?.toSkuQuestions()
        val skuComments = comments?.toSkuComments(sku.commentCount)
        // A missing list becomes empty, and elements that are null or convert to null are dropped,
        // so recommendations in the result is never null.
        val skuRecommendations = recommendations?.mapNotNull { it?.toSkuRecommendations(sku.screenLayout) } ?: emptyList()
        // Bought-together data comes from the sku argument, not from this response.
        val skuBoughtTogether = sku.boughtTogether?.toSkuBoughtTogether()
        val skuDetails = SkuDetails(
                subtitle = details.orNullIfBlank()
        )
        val skuSnapshot = snapshotCard?.toDomainSection()
        return SkuPreviews(
                summary = skuSummary,
                specifications = obraLix,
                reviews = skuReviews,
                comments = skuComments,
                questions = skuQuestions,
                recommendations = skuRecommendations,
                boughtTogether = skuBoughtTogether,
                details = skuDetails,
                snapshot = skuSnapshot
        )
    }

    /**
     * Writes a single int and none of the fields. createFromParcel must read exactly that one int
     * to keep the parcel position in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<RestSkuPreviews> {
        override fun createFromParcel(parcel: Parcel): RestSkuPreviews {
            parcel.readInt()
            return RestSkuPreviews()
        }

        override fun newArray(size: Int): Array<RestSkuPreviews?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestSkuPreviews> = ParcelCreator()
    }
}
