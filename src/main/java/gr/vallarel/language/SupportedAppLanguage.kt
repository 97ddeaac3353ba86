/*
 * A sealed parcelable base that pairs a language code with a string resource id.
 */
package gr.vallarel.language

import android.os.Parcelable

sealed class SupportedAppLanguage(
    val languageCode: String,
    val preferenceKey: Int
) : Parcelable
