/*
 * Reads a button tint and a theme-colors flag from styled attributes at construction. When the
 * view attaches to a window, it applies theme-derived colors only if the flag is on and no tint is
 * set. The theme tint list is resolved from three theme colors once and then cached, so later
 * theme changes on the same view are not picked up. setUseMaterialThemeColors stores the flag and
 * applies or clears the tint at once.
 */
package app.widget.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.res.AttrIds;

import com.google.android.material.internal.ThemeEnforcement;

import materialres.MaterialAttrs;
import materialres.MaterialStyleables;
import materialres.MaterialStyles;

/**
 * Radio button that can tint its button with colors taken from the Material theme.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Fallback style used both for the context wrap and for attribute lookup when neither XML nor
     * the theme attribute supplies a value.
     */
    private static final int DEF_STYLE_RES = MaterialStyles.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * Row order must match the tintColors indices: enabled checked, enabled unchecked, disabled
     * checked, disabled unchecked. A negated attribute id means the state must be absent, and
     * ColorStateList uses the first row that matches.
     */
    private static final int[][] STATE_COLORS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Cached theme tint list; it stays null until getMaterialThemeColorsTintList first runs.
     */
    private ColorStateList materialThemeTintList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // Passes the theme's radioButtonStyle attribute as the default style, so theme-level
        // styling is consulted before DEF_STYLE_RES.
        this(context, attrs, AttrIds.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // super receives the context returned by ThemeOverlays.wrap with the default style
        // attribute and DEF_STYLE_RES.
        super(theme.ThemeOverlays.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        // Reassigning makes the attribute lookup below use the context given to super rather than
        // the caller's original one.
        context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context, attrs, MaterialStyleables.MaterialRadioButton, defStyleAttr, DEF_STYLE_RES);

        // An explicit buttonTint is applied here, so onAttachedToWindow later finds a non-null
        // tint and leaves it alone.
        if (a.hasValue(MaterialStyleables.MaterialRadioButton_buttonTint)) {
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this,
                    resources.TypedResources.getColorStateList(context, a, MaterialStyleables.MaterialRadioButton_buttonTint));
        }

        // The flag defaults to false, so theme colors apply only when the attribute or the setter
        // turns them on.
        useMaterialThemeColors = a.getBoolean(MaterialStyleables.MaterialRadioButton_useMaterialThemeColors, false);

        // Every value is read before this point; the TypedArray must not be used after recycling.
        a.recycle();
    }

    // Try to set the tint if the setting is enabled and tint isn't already specified
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checking at attach time lets any tint set after construction, by attribute or by code,
        // take precedence over theme colors.
        if (useMaterialThemeColors && androidx.core.widget.CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Null removes every button tint, including one set from the buttonTint attribute, not
            // only the theme one.
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    /**
     * Returns the button tint built from the theme's colorControlActivated, colorOnSurface and
     * colorSurface attributes.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built lazily on first use and then reused; the three colors are resolved through this
        // view's context.
        if (materialThemeTintList == null) {

            int colorControlActivated =
                    colors.ThemeColors.getColor(this, AttrIds.colorControlActivated);
            int colorOnSurface = colors.ThemeColors.getColor(this, MaterialAttrs.colorOnSurface);
            int colorSurface = colors.ThemeColors.getColor(this, MaterialAttrs.colorSurface);


            int[][] states = STATE_COLORS;
            int[] tintColors = new int[states.length];
            // Each entry combines colorSurface with a second color and a factor: 1 with
            // colorControlActivated for enabled checked, 0.54 with colorOnSurface for enabled
            // unchecked, and 0.38 for both disabled rows, so disabled looks the same checked or
            // not.
            tintColors[0] = colors.ThemeColors.layer(colorSurface, colorControlActivated, 1f);
            tintColors[1] = colors.ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
            tintColors[2] = colors.ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintColors[3] = colors.ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);


            materialThemeTintList = new ColorStateList(states, tintColors);
        }
        return materialThemeTintList;
    }
}
