package gr.vallarel.ui.sku.sizeguide.presentation

import vallarel.sdk.domain.entities.RootObject

/**
 * A parcelable class representing core data needed to render a size guide table. This abstract class is implemented
 * by classes [SizeGuideTableDataWithTitle] and [SizeGuideTableDataWithoutTitle] which provide size guide data
 * with and without a table title respectively. This would be used as the content for the
 * [SizeGuideTableItem], which is the actual item that will be visible in the size guide.
 *
 * @property rowHeaders A list of strings consisting of the first entry in each row.
 * @property columnHeaders A list of strings consisting of the first item of each column.
 * @property rows A list of Lists of String containing the actual sizes.
 */
internal sealed class SizeGuideTableData : RootObject {

    /**
     * Each entry is the label of one row, so it is expected to line up with rows by index.
     */
    abstract val rowHeaders: List<String>

    /**
     * The labels across the top of the table, one for each column.
     */
    abstract val columnHeaders: List<String>

    /**
     * Each inner list is one row of cells; nothing here forces the rows to be the same length.
     */
    abstract val rows: List<List<String>>
}
