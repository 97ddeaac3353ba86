/*
 * Close command with optional non-blank text; equality also weighs the internal parent.
 */
package vallarel.sdk.action

import java.util.Objects
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

@Parcelize
public class CloseOptions(public val text: NonBlankString?) : Command() {

    // Equality also takes the parent action into account.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseOptions) return false
        return text == other.text && parent == other.parent
    }

    /**
     * Hashes the same fields equals compares; parent is not parceled, so a parceled copy holds
     * null.
     */
    override fun hashCode(): Int = Objects.hash(text, parent)
}
