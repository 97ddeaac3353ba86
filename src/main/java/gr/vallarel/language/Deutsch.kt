/*
 * Declares German as a parcelable app language with code "de" and its name string.
 */
package gr.vallarel.language

import com.niobiumlabs.android.apps.vallarel.R.string as StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
data object Deutsch : SupportedAppLanguage("de", StringResources.app_language_deutsch)
