/*
 * A pill holding a url and a name, drawn with a trailing close icon.
 */
package pills

import vallarel.sdk.domain.entities.common.WebUrl

data class PillWithEndIcon(
    override val url: WebUrl,
    override val name: String,
) : PillItem
