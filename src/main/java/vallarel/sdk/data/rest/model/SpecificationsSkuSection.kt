/*
 * Holds a SKU specifications section as it comes from JSON, can be parcelled, and converts it to
 * the domain SpecificationsSkuSection through toEntity, where the caller's flag chooses the
 * section type.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import sections.SkuSectionType
import vallarel.sdk.domain.entities.sku.ShowMore
import text.parse

@Parcelize
@JsonObject
class SpecificationsSkuSection(
    @JsonField(name = ["title"]) override var title: String? = "",
    @JsonField(name = ["items"]) override var items: List<SkuSpecification?>? = listOf(),
    @JsonField(name = ["show_more"]) override var showMore: Boolean? = false,
    @JsonField(name = ["show_more_label"]) override var showMoreLabel: String? = null
) : RootObject(), SkuSection<SkuSpecification?> {
    fun toEntity(isMovedToSpec: Boolean): vallarel.sdk.domain.entities.sku.SpecificationsSkuSection? {
        return when {
            // A section is built when there is at least one item or isMovedToSpec is true: items =
            // [] with false gives null, while items = [] with true gives a LINK section with no
            // items.
            items.isNullOrEmpty().not() || isMovedToSpec -> {
                // The two branches differ only in sectionType, LINK when moved and OPEN otherwise;
                // in both, items are mapped with their own toEntity and null results are dropped.
                if (isMovedToSpec) {
                    vallarel.sdk.domain.entities.sku.SpecificationsSkuSection(
                        title = title.orEmpty(),
                        sectionType = SkuSectionType.LINK,
                        items = items?.mapNotNull { it?.toEntity() } ?: emptyList(),
                        moreOption = if (showMore == true) {
                            // The more option exists only when showMore is exactly true, so null
                            // counts as false; the label is converted with parse.
                            ShowMore(label = showMoreLabel.parse())
                        } else null
                    )
                } else {
                    vallarel.sdk.domain.entities.sku.SpecificationsSkuSection(
                        title = title.orEmpty(),
                        sectionType = SkuSectionType.OPEN,
                        items = items?.mapNotNull { it?.toEntity() } ?: emptyList(),
                        moreOption = if (showMore == true) {
                            ShowMore(label = showMoreLabel.parse())
                        } else null
                    )
                }
            }
            else -> null
        }
    }
}
