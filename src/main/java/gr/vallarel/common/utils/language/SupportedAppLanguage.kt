/*
 * Sealed parent of the language singletons; each supplies a locale code and two resource ids.
 */
package gr.vallarel.common.utils.language

import android.os.Parcelable

sealed class SupportedAppLanguage(
    val localeLanguage: String,
    private val abbrResource: Int,
    val preferenceKey: Int
) : Parcelable
