package coreui.tools

import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Resolves the theme attribute behind this provider's attrRes. A resource reference is read through
 * ContextCompat, an inline value from its raw data, anything unresolved gives null, and a null
 * receiver gives null.
 */
@Composable
public fun BgdColorAttrProvider?.resolveColor(): Color? {
    val context = LocalContext.current
    val color: Color? = this?.let {
        val attr = it.attrRes
        val outValue = TypedValue()
        val didResolveAttr = context.theme.resolveAttribute(attr, outValue, true)
        val colorRes = outValue.resourceId
        // resourceId is 0 when the attribute holds a literal color rather than a reference, so the
        // raw data is used below.
        if (didResolveAttr && colorRes != 0) {
            return@let Color(ContextCompat.getColor(context, colorRes))
        }
        if (didResolveAttr) {
            return@let Color(outValue.data)
        }
        null
    }
    return color
}
