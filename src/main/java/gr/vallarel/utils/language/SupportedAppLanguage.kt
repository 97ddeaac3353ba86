package gr.vallarel.utils.language

import android.os.Parcelable

import androidx.annotation.StringRes

/**
 * App supported languages
 */
sealed class SupportedAppLanguage(
    val code: String,
    @StringRes val abbrResId: Int,
    @StringRes val nameResId: Int
) : Parcelable
