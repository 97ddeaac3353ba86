/*
 * Builds a pay button background from the theme's generic background drawable, or from an empty
 * GradientDrawable if the theme has none. It applies the given corner radius and wraps the result
 * in a RippleDrawable with the theme's ripple color.
 */
package app.wallet.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

public final class PayButtonDrawables {
    public static Drawable createPayButtonBackground(Context context, int cornerRadius) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{yg.c_2.payButtonGenericBackground});
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        if (drawable == null) {
            drawable = new GradientDrawable();
        }
        // mutate keeps the radius change from affecting other drawables that share the themed
        // state. The cast requires the themed drawable to be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
        gradientDrawable.setCornerRadius(cornerRadius);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(new TypedValue().data, new int[]{yg.c_2.payButtonGenericRippleColor});
        // A missing ripple color attribute yields 0, a fully transparent ripple.
        int color = obtainStyledAttributes2.getColor(0, 0);
        obtainStyledAttributes2.recycle();
        return new RippleDrawable(ColorStateList.valueOf(color), gradientDrawable, null);
    }
}
