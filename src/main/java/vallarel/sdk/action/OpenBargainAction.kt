/*
 * Command that opens a bargain, identified by its BargainInfo alone.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.bargain.BargainInfo

@Parcelize
public class OpenBargainAction(
    val info: BargainInfo,
) : Command() {

    /**
     * Compares info only; extras, parent and nextAction never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenBargainAction) return false
        return info == other.info
    }

    override fun hashCode(): Int = info.hashCode()
}
