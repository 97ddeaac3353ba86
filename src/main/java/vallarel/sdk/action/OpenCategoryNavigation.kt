/*
 * Command that opens category navigation at a web URL.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.WebUrl

@Parcelize
public class OpenCategoryNavigation(
    val url: WebUrl,
) : Command() {

    /**
     * Equal whenever the urls match, regardless of extras, parent or nextAction.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenCategoryNavigation) return false
        return url == other.url
    }

    override fun hashCode(): Int = url.hashCode()
}
