/*
 * Fills accessibility collection and collection-item info for a node from its semantics.
 * applyFlowInfo describes a container, either from its explicit collection info or by counting
 * children that carry the selected key under a collection container. applySiblingInfo describes
 * one child, first from explicit item info and then, inside a non-lazy container, from its place
 * among its selected siblings. Both use isNarrowLayout to decide whether the items form one row or
 * one column, and that choice sets how the row and column counts and indices are filled.
 */
package graph.layout

import androidx.compose.ui.geometry.Offset
import nodeinfo.NavigationMenuMapper
import semantics.BuyBoxUiItem
import semantics.Load
import semantics.SyncTrigger
import semantics.UserReviewsPresenter
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.abs

fun UserReviewsPresenter.isMarked() =
    this.semantics().getOrNull(SyncTrigger.keys.collectionInfo()) != null ||
        this.semantics().getOrNull(SyncTrigger.keys.collectionContainer()) != null

/**
 * A negative row or column count marks the collection as lazy, and applySiblingInfo then skips
 * deriving a position from siblings.
 */
private fun BuyBoxUiItem.isLazyCollection() = this.rowCount() < 0 || this.columnCount() < 0

internal fun applyFlowInfo(
    node: UserReviewsPresenter,
    info: NavigationMenuMapper,
) {
    val proxy = node
    // Explicit collection info wins and ends the method, so children are not counted in that case.
    val container = proxy.semantics().getOrNull(SyncTrigger.keys.collectionInfo())?.toSpanInfo()
    if (container != null) {
        info.setCollectionInfo(container)
        return
    }

    val items = mutableListOf<UserReviewsPresenter>()
    // Children are only gathered under the collection container key; without it items stays empty
    // and nothing is set.
    if (proxy.semantics().getOrNull(SyncTrigger.keys.collectionContainer()) != null) {
        val children = proxy.children()
        for (index in children.indices) {
            val child = children[index]
            if (child.semantics().contains(SyncTrigger.keys.selected())) {
                items.add(child)
            }
        }
    }

    if (items.isNotEmpty()) {
        // Three selected children side by side count as narrow and give CollectionInfo.of(1, 3,
        // false, 0); stacked vertically they give of(3, 1, false, 0). A single child gives of(1,
        // 1, false, 0).
        val narrow = isNarrowLayout(items)
        info.setCollectionInfo(
            NavigationMenuMapper.CollectionInfo.of(
                if (narrow) 1 else items.size,
                if (narrow) items.size else 1,
                false,
                0,
            ),
        )
    }
}

internal fun applySiblingInfo(
    node: UserReviewsPresenter,
    info: NavigationMenuMapper,
) {
    val proxy = node
    val cellInfo = proxy.semantics().getOrNull(SyncTrigger.keys.collectionItemInfo())?.toCellInfo(proxy)
    // The method does not return here, so this value can be replaced below by one derived from
    // siblings.
    if (cellInfo != null) {
        info.setCollectionItemInfo(cellInfo)
    }

    val parent = proxy.parent() ?: return
    if (parent.semantics().getOrNull(SyncTrigger.keys.collectionContainer()) == null) return

    val parentInfo = parent.semantics().getOrNull(SyncTrigger.keys.collectionInfo())
    // Lazy parents are skipped, and unselected nodes get no derived position.
    if (parentInfo != null && parentInfo.isLazyCollection()) return
    if (!proxy.semantics().contains(SyncTrigger.keys.selected())) return

    val selectedSiblings = mutableListOf<UserReviewsPresenter>()
    var column = 0
    var row = 0
    val children = parent.children()
    for (index in children.indices) {
        val child = children[index]
        if (child.semantics().contains(SyncTrigger.keys.selected())) {
            selectedSiblings.add(child)
            // column counts the selected siblings whose left edge lies strictly left of this node,
            // so a node never counts itself.
            if (child.placement().left() < proxy.placement().left()) {
                column++
            }
            // row counts selected siblings whose centre lies strictly above this node.
            if (child.positionInRoot().center.y < proxy.positionInRoot().center.y) {
                row++
            }
        }
    }
    if (selectedSiblings.isEmpty()) return

    // In a row, only column is used and row is fixed at 0; in a column, only row is used. For
    // example, the third of three side by side has column 2 and gets of(0, 1, 2, 1, false,
    // selected).
    val narrow = isNarrowLayout(selectedSiblings)
    proxy
        .semantics()
        .getOrElse(SyncTrigger.keys.selected(), { false })
        .let {
            NavigationMenuMapper.CollectionItemInfo.of(
                if (narrow) 0 else row,
                1,
                if (narrow) column else 0,
                1,
                false,
                it,
            )?.let { itemInfo -> info.setCollectionItemInfo(itemInfo) }
        }
}

/**
 * Copies the row and column counts unchanged, so negative counts from a lazy collection pass
 * through as well.
 */
private fun BuyBoxUiItem.toSpanInfo(): NavigationMenuMapper.CollectionInfo =
    NavigationMenuMapper.CollectionInfo.of(rowCount(), columnCount(), false, 0)

private fun Load.toCellInfo(itemNode: UserReviewsPresenter): NavigationMenuMapper.CollectionItemInfo =
    NavigationMenuMapper.CollectionItemInfo.of(
        rowIndex(),
        rowSpan(),
        columnIndex(),
        columnSpan(),
        false,
        itemNode.semantics().getOrElse(SyncTrigger.keys.selected(), { false }),
    )

// True when neighbouring items lie further apart horizontally than vertically, i.e. they form a single row.
private fun isNarrowLayout(items: List<UserReviewsPresenter>): Boolean {
    // With zero or one item, the items count as a row.
    if (items.size < 2) return true

    val deltas = ArrayList<Offset>()

    // Sums the distances between consecutive centres on each axis. Centres (0,0), (100,5) and
    // (200,10) give the delta (100,5) twice, for a total of (200,10), so 10 < 200 and the items
    // form a row.
    for (i in 0 until items.lastIndex) {
        val current = items[i]
        val next = items[i + 1]
        deltas.add(
            Offset(
                abs(current.positionInRoot().center.x - next.positionInRoot().center.x),
                abs(current.positionInRoot().center.y - next.positionInRoot().center.y),
            ),
        )
    }

    // At least two items reach this point, so there is always at least one delta for reduce.
    val total = when (deltas.size) {
        1 -> deltas.first()
        else -> deltas.reduce { result, element -> result + element }
    }

    // A tie, such as every item sharing one centre, returns false and is treated as a column.
    return total.y < total.x
}
