package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.comments.DefaultState
import vallarel.sdk.domain.entities.listing.comments.EditableState
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.listing.comments.ListingCommentBodyLink
import vallarel.sdk.domain.entities.listing.comments.ListingCommentState
import vallarel.sdk.domain.entities.listing.comments.ListingCommentUpvoteState

/**
 * JSON model of a category comment. toListingComment turns it into the domain entity and replaces
 * every missing value with a default.
 */
@JsonObject
public class CategoryComment : BaseObject() {

    @JsonField(name = ["formatted_body"])
    public var formattedBody: String? = null

    @JsonField
    public var title: String? = null

    @JsonField(name = ["body"])
    public var body: String? = null

    @JsonField(name = ["detail_url"])
    public var detailUrl: String? = null

    @JsonField(name = ["upvotes_count"])
    public var upvotesCount: Int? = null

    @JsonField(name = ["upvoted"])
    public var upvoted: Boolean? = null

    @JsonField(name = ["created_at"])
    public var createdAt: String? = null

    @JsonField
    public var author: User? = null

    @JsonField(name = ["parent_id"])
    public var parentId: Long? = null

    @JsonField(name = ["top_reply"])
    public var topReply: CategoryComment? = null

    @JsonField
    public var replies: List<CategoryComment>? = null

    @JsonField(name = ["replies_count"])
    public var repliesCount: Int? = null

    @JsonField
    public var editable: Boolean? = null

    @JsonField(name = ["previews"])
    public var previews: List<RestCategoryCommentPreview>? = null

    @JsonField(name = ["youtube_media"])
    public var youtubeMedia: List<RestCategoryCommentYoutubeMedia>? = null

    // Keeps only the pairs where both the url and the action are present.
    private fun toBodyLinks(links: Sequence<Pair<WebUrl?, Action?>>?): Sequence<ListingCommentBodyLink> =
        links?.mapNotNull { (url, action) ->
            if (url == null || action == null) null else ListingCommentBodyLink(url = url, action = action)
        } ?: emptySequence()

    /**
     * YouTube links come first in the result, followed by preview links.
     */
    private fun collectBodyLinks(): List<ListingCommentBodyLink> =
        (youtubeMediaLinks() + previewLinks()).toList()

    /**
     * Only an explicit true makes the comment editable, so null and false both give DefaultState.
     * A missing title or body becomes an empty string in EditableState.
     */
    private fun buildState(): ListingCommentState =
        if (editable == true) {
            EditableState(title.orEmpty(), body.orEmpty())
        } else {
            DefaultState
        }

    /**
     * An entry becomes a link only when both the parsed URL and the action are non-null. Anything
     * else is dropped, so the result can be shorter than youtubeMedia.
     */
    private fun youtubeMediaLinks(): Sequence<ListingCommentBodyLink> =
        toBodyLinks(
            youtubeMedia?.asSequence()?.map { media ->
                Pair<WebUrl?, Action?>(
                    WebUrl.parseOrNull(media?.action?.extras?.video?.youtubeUrl),
                    media?.action?.toAction(),
                )
            },
        )

    /**
     * The same pairing rule as above applies, with the preview's href as the URL.
     */
    private fun previewLinks(): Sequence<ListingCommentBodyLink> =
        toBodyLinks(
            previews?.asSequence()?.map { preview ->
                Pair<WebUrl?, Action?>(
                    WebUrl.parseOrNull(preview?.attributes?.href),
                    preview?.action?.toAction(),
                )
            },
        )

    /**
     * Replies and the top reply are converted recursively, as deep as the JSON nests them. body is
     * filled from formattedBody, not from the raw body field. Missing counts become 0, and upvoted
     * is true only for an explicit true.
     */
    public fun toListingComment(): ListingComment = ListingComment(
        id = objectId,
        title = title.orEmpty(),
        body = formattedBody.orEmpty(),
        url = WebUrl.parseOrNull(detailUrl.orEmpty()),
        createdAt = createdAt.orEmpty(),
        user = author?.toUser(),
        parentId = parentId,
        topReply = topReply?.toListingComment(),
        replies = replies?.map(CategoryComment::toListingComment).orEmpty(),
        repliesCount = repliesCount ?: 0,
        upvote = ListingCommentUpvoteState(
            upvotesCount = upvotesCount ?: 0,
            upvoted = upvoted == true,
        ),
        state = buildState(),
        bodyLinks = collectBodyLinks(),
        previews = previews?.mapNotNull { it?.toListingCommentPreview() }.orEmpty(),
        media = youtubeMedia?.mapNotNull { it?.toListingCommentMedia() }.orEmpty(),
    )
}
