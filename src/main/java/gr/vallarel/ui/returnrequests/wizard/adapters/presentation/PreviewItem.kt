/*
 * Sealed base for preview entries; each subtype passes its URL up.
 */
package gr.vallarel.ui.returnrequests.wizard.adapters.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class PreviewItem(private val url: String) : RootObject
