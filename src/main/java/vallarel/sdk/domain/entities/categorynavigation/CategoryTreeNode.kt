/*
 * Category navigation tree nodes: a root with an optional see-all button and children, parents
 * that nest further children, and leaves carrying an action. Child lists may mix any subtypes, so
 * walking a tree means matching on the sealed cases.
 */
package vallarel.sdk.domain.entities.categorynavigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.media.UrlImage

sealed interface CategoryTreeNode : Parcelable {

    @Parcelize
    data class Root(
        val seeAllButton: ThemedButton?,
        val children: List<CategoryTreeNode>
    ) : CategoryTreeNode

    /**
     * The Parent and Leaf constructors are internal, so only this module can create them.
     */
    @Parcelize
    data class Parent internal constructor(
        val skuCount: NonBlankString?,
        val title: NonBlankString,
        val seeAllButton: ThemedButton?,
        val imageUrl: UrlImage?,
        val selected: Boolean,
        val children: List<CategoryTreeNode>
    ) : CategoryTreeNode

    /**
     * A node without children, which opens its category.
     */
    @Parcelize
    data class Leaf internal constructor(
        val skuCount: NonBlankString?,
        val title: NonBlankString,
        val imageUrl: UrlImage?,
        val selected: Boolean,
        val action: Action
    ) : CategoryTreeNode

}
