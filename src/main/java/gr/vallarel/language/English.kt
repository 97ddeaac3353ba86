/*
 * Declares English as a parcelable app language with code "en" and its name string.
 */
package gr.vallarel.language

import com.niobiumlabs.android.apps.vallarel.R.string as StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
data object English : SupportedAppLanguage("en", StringResources.app_language_english)
