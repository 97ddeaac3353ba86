/*
 * Turns a measurement system into size guide table data. Each measurement area becomes a column,
 * and the first area's sizes become the row headers. For example, 3 areas with 5 measurements in
 * the first area give 3 columns and 5 rows.
 */
package app.sku.sizeguide

import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableDataWithTitle
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableDataWithoutTitle
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableData
import vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementSystem

internal fun SizeGuideMeasurementSystem.toTableData(): SizeGuideTableData {
    val columnHeaders = measurementAreas.map { it.label }
    // Area 0 is read without a check, so an empty measurementAreas list throws here.
    val rowHeaders = measurementAreas[0].measurements.map { it.size }
    // One row per measurement of the first area; missing cells become empty strings
    val rows: List<List<String>> = (0..<measurementAreas[0].measurements.size).map { columnIndex ->
        measurementAreas.map { area ->
            area.measurements.getOrNull(columnIndex)?.measurement ?: ""
        }
    }
    // A title made only of spaces counts as blank and gives the untitled table type.
    return if (title.isBlank().not()) {
        SizeGuideTableDataWithTitle(
            title,
            columnHeaders,
            rowHeaders,
            rows
        )
    } else {
        SizeGuideTableDataWithoutTitle(
            columnHeaders,
            rowHeaders,
            rows
        )
    }
}
