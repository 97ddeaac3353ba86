/*
 * A sealed set of title forms: a progressive-text title with a themed logo, the title alone, or
 * the logo alone.
 */
package lorlevik

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

sealed class LorleVikTitle {

        data class TitleWithLogo(val title: ProgressiveText, val logo: ThemedUrlImage) : LorleVikTitle()
        data class JustTitle(val title: ProgressiveText) : LorleVikTitle()
        data class JustLogo(val logo: ThemedUrlImage) : LorleVikTitle()
    }
