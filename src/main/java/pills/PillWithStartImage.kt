/*
 * A pill that also carries a themed image, drawn as the tag's leading icon.
 */
package pills

import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

data class PillWithStartImage(
    override val url: WebUrl,
    override val name: String,
    val image: ThemedUrlImage,
) : PillItem
