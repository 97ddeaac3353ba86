/*
 * Holds the comments tooltip title and context read from JSON and builds a domain CommentTooltip
 * only when both are present.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.comments.CommentTooltip

@JsonObject
internal class CommentsTooltipMeta : RootObject() {
    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["context"])
    var context: String? = null

    /**
     * Returns null unless title and context are both non-null and not blank, so a title of "   "
     * gives null. context becomes the entity's content.
     */
    fun toEntity(): CommentTooltip? {
        val title = title ?: return null
        if (title.isBlank()) return null
        val context = context ?: return null
        if (context.isBlank()) return null
        return CommentTooltip(title = title, content = context)
    }
}
