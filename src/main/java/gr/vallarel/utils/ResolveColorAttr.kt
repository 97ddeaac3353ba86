package gr.vallarel.utils

import android.content.Context
import androidx.annotation.AttrRes

/** The colour that this context's theme gives the attribute [attr] ([ColorResolver.resolveColorAttr]). */
fun Context.resolveColorAttr(@AttrRes attr: Int): Int = ColorResolver.resolveColorAttr(this, attr)
