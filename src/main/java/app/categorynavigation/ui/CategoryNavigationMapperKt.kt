/*
 * Converts the domain category tree into CategoryNavigationItem values and offers accessors that
 * read shared fields across the three item kinds. toUiItem is the entry point: it maps the root,
 * whose children go through toUiNode. toUiNode dispatches to mapLeaf or mapParent and recurses
 * through each Parent's children, so the whole tree is converted eagerly in one pass. The
 * accessors give Leaf empty or null defaults, so callers need not branch on the type.
 */
package app.categorynavigation.ui

import vallarel.sdk.domain.entities.categorynavigation.CategoryNavigationTree
import vallarel.sdk.domain.entities.categorynavigation.CategoryTreeNode
import vallarel.sdk.domain.entities.common.ThemedButton

/**
 * A missing sku count becomes an empty string rather than null, so hasNumberOfItems reads false
 * for it; the icon stays null when there is no image URL.
 */
private fun CategoryTreeNode.Leaf.mapLeaf() =
    CategoryNavigationItem.Leaf(
        numberOfItems = skuCount?.value.orEmpty(),
        title = title.value,
        icon = imageUrl?.url,
        selected = selected,
        action = action
    )

/**
 * Children are mapped recursively through toUiNode, so the depth of the tree sets the depth of the
 * recursion.
 */
private fun CategoryTreeNode.Parent.mapParent() =
    CategoryNavigationItem.Parent(
        numberOfItems = skuCount?.value.orEmpty(),
        title = title.value,
        icon = imageUrl?.url,
        seeAllButton = seeAllButton,
        children = children.map { it.toUiNode() },
        selected = selected,
    )

private fun CategoryTreeNode.Root.mapRoot() =
    CategoryNavigationItem.Root(
        seeAllButton = seeAllButton,
        children = children.map { it.toUiNode() }
    )

fun CategoryNavigationItem.childrenOf(): List<CategoryNavigationItem> {
    return when (this) {
        is CategoryNavigationItem.Root -> children
        is CategoryNavigationItem.Parent -> children
        is CategoryNavigationItem.Leaf -> emptyList()
    }
}

fun CategoryNavigationItem.hasChildren(): Boolean {
    return when (this) {
        is CategoryNavigationItem.Root -> children.isNotEmpty()
        is CategoryNavigationItem.Parent -> children.isNotEmpty()
        is CategoryNavigationItem.Leaf -> false
    }
}

fun CategoryNavigationItem.seeAllButtonOf(): ThemedButton? {
    return when (this) {
        is CategoryNavigationItem.Root -> seeAllButton
        is CategoryNavigationItem.Parent -> seeAllButton
        is CategoryNavigationItem.Leaf -> null
    }
}

/**
 * Root has no title of its own and yields an empty string; the tree's title is held on
 * CategoryNavigationTreeUiItem instead.
 */
fun CategoryNavigationItem.titleOf(): String {
    return when (this) {
        is CategoryNavigationItem.Root -> ""
        is CategoryNavigationItem.Parent -> title
        is CategoryNavigationItem.Leaf -> title
    }
}

/**
 * Returns `true` if this [CategoryNavigationItem] is currently selected.
 *
 * - [CategoryNavigationItem.Root] is always considered selected.
 * - [CategoryNavigationItem.Parent] and [CategoryNavigationItem.Leaf] use their own `selected` value.
 */
fun CategoryNavigationItem.isSelected(): Boolean {
    return when (this) {
        is CategoryNavigationItem.Root -> true
        is CategoryNavigationItem.Parent -> selected
        is CategoryNavigationItem.Leaf -> selected
    }
}

fun CategoryNavigationTree.toUiItem(): CategoryNavigationTreeUiItem {
    return CategoryNavigationTreeUiItem(
        title = title.value,
        rootNode = rootNode.mapRoot()
    )
}

/**
 * Maps this [CategoryTreeNode] into a UI-friendly [CategoryNavigationItem].
 *
 * - [CategoryTreeNode.Leaf] → [CategoryNavigationItem.Leaf]
 * - [CategoryTreeNode.Parent] → [CategoryNavigationItem.Parent]
 * - [CategoryTreeNode.Root] → [CategoryNavigationItem.Root]
 */
fun CategoryTreeNode.toUiNode(): CategoryNavigationItem = when (this) {
    is CategoryTreeNode.Leaf -> mapLeaf()
    is CategoryTreeNode.Parent -> mapParent()
    is CategoryTreeNode.Root -> mapRoot()
}
