/*
 * Applies a custom font, named by the fontFamilyName attribute of a text appearance style, to
 * measured text below API 26. The name is resolved to a font resource in the app package, loaded
 * once through ResourcesCompat and cached. The paint's typeface is then recreated with its current
 * style.
 */
package gr.vallarel.utils.spans

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import com.niobiumlabs.android.apps.vallarel.R
import androidx.core.content.res.ResourcesCompat

/**
 * A span that allows to define a custom font family in a style.
 */
class FontAwareTextAppearanceSpan(private val context: Context, private val appearance: Int) :
        TextAppearanceSpan(context, appearance) {

    private var cachedTypeface: Typeface? = null

    /**
     * Returns null when the attribute is missing or blank; a null result is not cached, so the
     * lookup runs again on the next call.
     */
    private fun loadTypeface(): Typeface? {
        return cachedTypeface ?: run {
            val fontFamilyName = readFontFamilyName()
            val fontResId = context.resources.getIdentifier(fontFamilyName?.takeIf { it.isNotBlank() } ?: return null, "font",
                    context.applicationContext.packageName)
            return ResourcesCompat.getFont(context, fontResId).also { cachedTypeface = it }
        }
    }

    private fun readFontFamilyName(): String? {
        val a = context.obtainStyledAttributes(appearance, intArrayOf(R.attr.fontFamilyName))
        return a.getString(0).also { a.recycle() }
    }

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        } else {
            val customTypeface = loadTypeface() ?: Typeface.DEFAULT

            ds.typeface = Typeface.create(customTypeface, ds.typeface?.style ?: 0)
        }
    }
}
