/*
 * Holds a SKU summary section as it comes from JSON, can be parcelled, and converts it to the
 * domain SummarySkuSection, using the first valid item as the summary text and showMoreData as the
 * detailed info.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.ShowMore
import vallarel.sdk.domain.entities.sku.Summary
import vallarel.sdk.domain.entities.sku.SummaryDetailedInfo
import text.parse
import validation.isValidText

@Parcelize
@JsonObject
class SummarySkuSection(
    @JsonField(name = ["title"]) override var title: String? = "",
    @JsonField(name = ["items"]) override var items: List<String?>? = listOf(),
    @JsonField(name = ["show_more"]) override var showMore: Boolean? = false,
    @JsonField(name = ["show_more_label"]) override var showMoreLabel: String? = null,
    @JsonField(name = ["show_more_data"]) var showMoreData: ShowMoreDetails? = null
) : RootObject(), SkuSection<String?> {

    fun toEntity(): vallarel.sdk.domain.entities.sku.SummarySkuSection? {
        return when {
            // A domain section is built only when at least one item is neither null nor blank:
            // ["", null] gives null, while [" ", "Fast"] goes on to build one.
            items.isNullOrEmpty().not() && areItemsBlank().not() -> {
                vallarel.sdk.domain.entities.sku.SummarySkuSection(
                    title = title.orEmpty(),
                    summary = Summary(
                        text = findFirstItem(),
                        detailedInfo = showMoreData?.let {
                            // Detailed info is present only when showMoreData is set, and a
                            // missing title or text becomes an empty string.
                            SummaryDetailedInfo(
                                title = it.title.orEmpty(),
                                text = it.text.orEmpty()
                            )
                        }
                    ),
                    moreOption = if (showMore == true) {
                        // The more option is added only when showMore is exactly true, and its
                        // label is converted with parse.
                        ShowMore(label = showMoreLabel.parse())
                    } else null
                )
            }
            else -> null
        }
    }

    private fun areItemsBlank(): Boolean {
        // Null items count as blank, and so does an empty list, because all returns true when
        // there are no elements.
        return items?.all { it.isNullOrBlank() } ?: true
    }

    private fun findFirstItem(): String {
        // Returns the first item that isValidText accepts. A null list raises
        // IllegalStateException, and by Kotlin's first, a list with no accepted item raises
        // NoSuchElementException.
        return items?.first { it.isValidText() } ?: throw IllegalStateException()
    }
}
