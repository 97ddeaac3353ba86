/*
 * Holds one privacy segment as received over REST and turns it into the domain PrivacySegment,
 * filling in defaults and mapping the permission string to a Permission constant.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Objects
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission

@JsonObject
class PrivacySegment(
    @JsonField var permission: String? = null,
    @JsonField var title: String? = null,
    @JsonField var summary: String? = null,
    @JsonField(name = ["is_editable"]) var isEditable: Boolean? = null,
    @JsonField(name = ["is_selected"]) var isSelected: Boolean? = null,
) {
    /**
     * Matching is exact and case-sensitive, so "essential" gives ESSENTIAL while "Essential" or a
     * null permission give UNKNOWN; a missing is_editable becomes true and a missing is_selected
     * false.
     */
    fun toDomain() = vallarel.sdk.domain.entities.privacy.PrivacySegment(
        title = title.orEmpty(),
        summary = summary.orEmpty(),
        permission = when (permission) {
            "targeting" -> Permission.TARGETING
            "preference" -> Permission.PREFERENCE
            "performance" -> Permission.PERFORMANCE
            "essential" -> Permission.ESSENTIAL
            else -> Permission.UNKNOWN
        },
        isEditable = isEditable ?: true,
        isSelected = isSelected ?: false,
    )

    val isUnknown
        get() = permission != "targeting" && permission != "preference" && permission != "performance" && permission != "essential"

    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is PrivacySegment && permission == other.permission
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), permission)
    }

    companion object
}
