/*
 * Parcelable preview entry that wraps a file URL as a PreviewItem.
 */
package gr.vallarel.ui.returnrequests.wizard.adapters.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewFileItem(val url: String) : PreviewItem(url)
