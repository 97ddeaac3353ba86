/*
 * Shared contract for search bar configs: a RootObject that exposes an optional hint text.
 */
package gr.vallarel.ui.search.presentation

import vallarel.sdk.domain.entities.RootObject

interface SearchBarConfig : RootObject {

    val hint: String?
}
