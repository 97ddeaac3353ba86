/*
 * Parcelable data for a sheet that shows a title and a list of filter explanations; id defaults to
 * -1 when none is given.
 */
package gr.vallarel.ui.filters.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.filters.FilterExplanation

@Parcelize
data class FilterExplanationsSheetData(
	val id: Long = -1L,
	val title: String,
	val explanations: List<FilterExplanation>
) : Parcelable
