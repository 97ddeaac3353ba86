/*
 * Tells DiffUtil how two lists of size guide items differ. Two items count as the same when they
 * have the same runtime class. Their contents match when the fields of that item kind are equal.
 */
package app.sku.sizeguide

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideFooterItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideImageItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTitleItem

internal class SizeGuideDiffCallback(
    private val oldList: List<SizeGuideItem>,
    private val newList: List<SizeGuideItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * The class alone decides identity, so any two items of one kind pair up. DiffUtil asks
     * areContentsTheSame only for pairs that pass this check, which is why the casts below hold.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This when has no else branch, so it compiles only while SizeGuideItem is sealed with
        // exactly these four subtypes. A new subtype needs its own branch here.
        return when (val old = oldList[oldItemPosition]) {
            is SizeGuideImageItem -> {
                old.image == (newList[newItemPosition] as SizeGuideImageItem).image
            }
            is SizeGuideTitleItem -> {
                old.title == (newList[newItemPosition] as SizeGuideTitleItem).title
            }
            is SizeGuideFooterItem -> {
                old.footer == (newList[newItemPosition] as SizeGuideFooterItem).footer
            }
            is SizeGuideTableItem -> {
                val new = newList[newItemPosition] as SizeGuideTableItem
                // Headers and rows use element-wise list equality, so a single changed cell or a
                // reordered header marks the table item as changed.
                old.tableData.columnHeaders == new.tableData.columnHeaders &&
                        old.tableData.rowHeaders == new.tableData.rowHeaders &&
                        old.tableData.rows == new.tableData.rows
            }
        }
    }
}
