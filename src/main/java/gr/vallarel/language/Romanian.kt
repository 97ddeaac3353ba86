/*
 * Declares Romanian as a parcelable app language with code "ro" and its name string.
 */
package gr.vallarel.language

import com.niobiumlabs.android.apps.vallarel.R.string as StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
data object Romanian : SupportedAppLanguage("ro", StringResources.app_language_romanian)
