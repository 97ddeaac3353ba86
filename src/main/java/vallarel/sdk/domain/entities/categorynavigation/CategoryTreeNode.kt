package vallarel.sdk.domain.entities.categorynavigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A tree of nodes with exactly one Root at the top. Parent nodes hold children, while Leaf nodes
 * hold an action instead.
 */
sealed interface CategoryTreeNode : Parcelable {

    /**
     * The Root has no title or selection state; its children may be either Parent or Leaf nodes.
     */
    @Parcelize
    data class Root(
        val seeAllButton: ThemedButton?,
        val children: List<CategoryTreeNode>
    ) : CategoryTreeNode

    @Parcelize
    data class Parent private constructor(
        val skuCount: NonBlankString?,
        val title: NonBlankString,
        val seeAllButton: ThemedButton?,
        val imageUrl: UrlImage?,
        val selected: Boolean,
        val children: List<CategoryTreeNode>
    ) : CategoryTreeNode

    /**
     * The private constructor means a Leaf can only be created from inside this class.
     */
    @Parcelize
    data class Leaf private constructor(
        val skuCount: NonBlankString?,
        val title: NonBlankString,
        val imageUrl: UrlImage?,
        val selected: Boolean,
        val action: Action
    ) : CategoryTreeNode

}
