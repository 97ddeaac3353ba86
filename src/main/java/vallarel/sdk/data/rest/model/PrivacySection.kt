/*
 * Holds one privacy section with a title, a summary and child sections of the same type, as read
 * from JSON, and maps the whole tree to domain entities.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
internal class PrivacySection(
    @JsonField
    var title: String? = "",

    @JsonField
    var summary: String? = "",

    @JsonField
    var subsections: List<PrivacySection>? = emptyList()
) {

    /**
     * Null title and summary become "", and a null subsections list becomes empty. Children with
     * an empty title are dropped before each remaining child is mapped recursively, so a child
     * titled "" is removed together with its own subsections.
     */
    fun toEntity(): vallarel.sdk.domain.entities.privacy.PrivacySection =
        vallarel.sdk.domain.entities.privacy.PrivacySection(
            title = title ?: "",
            summary = summary ?: "",
            subsections = subsections?.filter { !it.isEmpty() }?.map { it.toEntity() } ?: emptyList()
        )

    /**
     * True when title is null or has length zero; a title of " " is not empty.
     */
    fun isEmpty(): Boolean =
        title?.isEmpty() ?: true
}
