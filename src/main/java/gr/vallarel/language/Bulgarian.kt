/*
 * Declares Bulgarian as a parcelable app language with code "bg" and its name string.
 */
package gr.vallarel.language

import com.niobiumlabs.android.apps.vallarel.R.string as StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
data object Bulgarian : SupportedAppLanguage("bg", StringResources.app_language_bulgarian)
