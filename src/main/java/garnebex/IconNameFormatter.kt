/*
 * Builds names such as "icon-5" from position 3 plus offset 2.
 */
package garnebex

import vallarel.sdk.domain.entities.common.Icon

object IconNameFormatter {

    fun toIconName(icon: Icon, offset: Int): String {
        return "icon-${icon.position + offset}"
    }
}
