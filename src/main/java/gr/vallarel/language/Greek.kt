package gr.vallarel.language

import applanguage.StringResources
import kotlinx.parcelize.Parcelize

/**
 * Parcelable singleton; its locale language code is "el".
 */
@Parcelize
data object Greek : SupportedAppLanguage("el", StringResources.app_language_greek)
