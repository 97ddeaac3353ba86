/*
 * Builds Glance icon buttons whose corner and ripple handling depend on the Android version, with
 * rounded corners counted as supported from Android S (API 31). CircleIconButton forwards to
 * M3IconButton with the Circle shape. M3IconButton chains the shape's size, the caller's modifier,
 * a tinted background, the colors with the ripple, the enabled state and the corners onto a
 * centered Box holding a 24dp tinted icon.
 */
package widget.buttons

import android.os.Build
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import a6.a_2
import a6.b_2
import b6.f_2
import b6.r_2
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.compose.ui.unit.dp
import res.glance.c_2
import res.glance.g_2
import res.glance.t_2
import res.glance.v_2
import res.glance.y_2
import res.glance.z_2

private fun isAndroidSAndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isRoundedCornersSupported(): Boolean = isAndroidSAndAbove()

/**
 * On Android S and above the corner-radius dimension is applied through r_2.a; below S the base
 * modifier t_2.a_5 is returned.
 */
private fun cornerModifier(@DimenRes cornerRadius: Int): t_2 =
    if (isAndroidSAndAbove()) {
        r_2.a(t_2.a_5, cornerRadius)
    } else {
        t_2.a_5
    }

@Composable
private fun M3IconButton(
    imageSource: z_2,
    contentDescription: String?,
    iconColor: n6.a_2,
    backgroundColor: n6.a_2?,
    shape: ButtonShape,
    colors: a_2,
    modifier: t_2,
    enabled: Boolean
) {
    // A background is added only when a color is given, built from the shape's drawable and tinted
    // with that color.
    val background = if (backgroundColor != null) {
        c_2.b(
            t_2.a_5,
            y_2.b(shape.shape),
            colorFilter = g_2.b.a(backgroundColor)
        )
    } else {
        t_2.a_5
    }
    Box(
        f_2.a(
            b_2.b(
                t_2.a_5.size(shape.defaultSize).b(modifier).b(background),
                colors,
                shape.ripple
            ),
            enabled
        ).b(cornerModifier(shape.cornerRadius)),
        Alignment.Center
    ) {
        y_2.a(
            imageSource,
            contentDescription,
            t_2.a_5.size(24f.dp),
            colorFilter = g_2.b.a(iconColor)
        )
    }
}

/**
 * Passing null as backgroundColor leaves the button without its tinted background drawable.
 */
@Composable
fun CircleIconButton(
    imageSource: z_2,
    contentDescription: String?,
    colors: a_2,
    modifier: t_2 = t_2.a_5,
    enabled: Boolean = true,
    backgroundColor: n6.a_2? = v_2.a.a().a(),
    iconColor: n6.a_2 = v_2.a.a().c()
) {
    M3IconButton(
        imageSource = imageSource,
        contentDescription = contentDescription,
        iconColor = iconColor,
        backgroundColor = backgroundColor,
        shape = ButtonShape.Circle,
        modifier = modifier,
        colors = colors,
        enabled = enabled
    )
}
