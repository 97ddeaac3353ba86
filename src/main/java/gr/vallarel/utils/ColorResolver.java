package gr.vallarel.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;

/**
 * Theme colour and text-style helpers of the list cells.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    /** The colour that the theme of [context] gives the attribute [attr]. */
    public static int resolveColorAttr(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Applies the text appearance [style] to the characters from start to end of [text]. */
    public static SpannableStringBuilder applyFontSpan(Context context, SpannableStringBuilder text,
                                                       @StyleRes int style, int start, int end) {
        text.setSpan(new TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The descendant of [parent] with the given id, or null. */
    public static View findChildById(int id, ViewGroup parent) {
        return parent.findViewById(id);
    }
}
