/*
 * Declares Greek as a parcelable app language with code "el" and its name string.
 */
package gr.vallarel.language

import com.niobiumlabs.android.apps.vallarel.R.string as StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
data object Greek : SupportedAppLanguage("el", StringResources.app_language_greek)
