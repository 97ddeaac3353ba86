package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcelable

/**
 * The state of a [ListingComment]: [DefaultState] or [EditableState].
 */
abstract class ListingCommentState : Parcelable
