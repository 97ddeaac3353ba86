/*
 * SKU list item holding one description string, parcelled by Parcelize-generated code.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionDescriptionItem(
    @get:JvmName("getDescription")
    val description: String,
) : SkuListItem(), Parcelable
