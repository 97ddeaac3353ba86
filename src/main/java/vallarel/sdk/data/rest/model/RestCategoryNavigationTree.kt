package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.domain.entities.categorynavigation.CategoryNavigationTree
import vallarel.sdk.domain.entities.categorynavigation.CategoryTreeNode
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The category tree of the navigation modal: a title, the root's see-all button and its child
 * categories.
 */
@JsonObject
class RestCategoryNavigationTree(
    @JsonField(name = ["title"]) var title: String? = null,
    @JsonField(name = ["see_all_button"]) var seeAllButton: RestButton? = null,
    @JsonField(name = ["children"]) var children: List<RestCategoryTreeNode>? = null,
) {
    /** Null without a title; children that do not convert are left out. */
    fun toNavigationTree(): CategoryNavigationTree? {
        val title = title.orNullIfBlank() ?: return null
        val root = CategoryTreeNode.Root(seeAllButton?.toThemedButton(), children.toTreeNodes())
        return CategoryNavigationTree(title, root)
    }
}

/**
 * A category of the tree: with children it is a parent, without them a leaf that opens the
 * category through its action.
 */
@JsonObject
class RestCategoryTreeNode(
    @JsonField(name = ["title"]) var title: String? = null,
    @JsonField(name = ["sku_count"]) var skuCount: String? = null,
    @JsonField(name = ["image_url"]) var imageUrl: String? = null,
    @JsonField(name = ["selected"]) var selected: Boolean? = null,
    @JsonField(name = ["see_all_button"]) var seeAllButton: RestButton? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null,
    @JsonField(name = ["children"]) var children: List<RestCategoryTreeNode>? = null,
) {
    /** Null without a title, and for a leaf without an action. */
    fun toTreeNode(): CategoryTreeNode? {
        val title = title.orNullIfBlank() ?: return null
        val image = UrlImage.create(imageUrl)
        val children = children.toTreeNodes()
        return if (children.isNotEmpty()) {
            CategoryTreeNode.Parent(skuCount.orNullIfBlank(), title, seeAllButton?.toThemedButton(), image, selected == true, children)
        } else {
            CategoryTreeNode.Leaf(skuCount.orNullIfBlank(), title, image, selected == true, action?.toAction() ?: return null)
        }
    }
}

private fun List<RestCategoryTreeNode>?.toTreeNodes(): List<CategoryTreeNode> = this?.mapNotNull { it.toTreeNode() }.orEmpty()
