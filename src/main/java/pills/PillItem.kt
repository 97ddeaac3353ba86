package pills

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A pill shown in a chips row: its name, and the url that a click on it loads.
 */
sealed interface PillItem {
    val url: WebUrl
    val name: String
}
