/*
 * Sealed root for search list rows, where each subtype is also a RootObject.
 */
package gr.vallarel.ui.search.adapters.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class SearchItem : RootObject
