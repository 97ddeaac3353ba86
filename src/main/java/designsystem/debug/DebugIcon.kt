/*
 * Supplies painters for previews. In inspection mode it returns a resource painter or a 24 by 24
 * vector placeholder: a framed box crossed by two diagonal bands. Outside inspection mode it
 * returns either no painter or the real resource. The vector is built lazily once and read through
 * a getter, so every preview reuses the same ImageVector.
 */
package designsystem.debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// Painter shown only in inspection mode (previews): the given resource, or a crossed-box
// placeholder when no resource is given. Outside inspection mode there is no painter.
@Composable
fun debugIcon(id: Int? = null): Painter? {
    // The branch is chosen on each composition from the inspection-mode local, so the same call
    // yields null at runtime and a painter in a preview.
    return if (LocalInspectionMode.current) {
        if (id != null) {
            painterResource(id = id)
        } else {
            rememberVectorPainter(image = debugIcon)
        }
    } else null
}

/**
 * Kotlin's default lazy is synchronized, so the builder runs once on first access and later reads
 * get the same instance.
 */
private val debugIconLazy = lazy {
    ImageVector.Builder(
        name = "Debug",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outer square runs one way and the inner square, inset by 1, runs the other. With
            // NonZero fill the inner area winds to zero and stays empty, leaving a 1-unit frame.
            moveTo(0.0f, 1.0f)
            lineTo(0.0f, 0.0f)
            lineTo(24.0f, 0.0f)
            lineTo(24.0f, 24.0f)
            lineTo(0.0f, 24.0f)
            lineTo(0.0f, 1.0f)
            lineTo(1.0f, 1.0f)
            lineTo(1.0f, 23.0f)
            lineTo(23.0f, 23.0f)
            lineTo(23.0f, 1.0f)
            close()
            // This band runs from top-left to bottom-right, about 1 unit thick, with both ends on
            // the frame's corners.
            moveTo(1.0f, 2.0f)
            lineTo(22.0f, 23.0f)
            lineTo(23.0f, 23.0f)
            lineTo(23.0f, 22.0f)
            lineTo(2.0f, 1.0f)
            lineTo(1.0f, 1.0f)
            close()
            moveTo(22.0f, 1.0f)
            lineTo(1.0f, 22.0f)
            lineTo(1.0f, 23.0f)
            lineTo(2.0f, 23.0f)
            lineTo(23.0f, 2.0f)
            lineTo(23.0f, 1.0f)
            close()
        }
    }.build()
}

/**
 * This getter reads the lazy on each access, so the vector is not built until something first asks
 * for the placeholder.
 */
private val debugIcon get() = debugIconLazy.value

// Resource painter that is replaced by the placeholder icon in inspection mode.
@Composable
fun dsPainterResource(id: Int): Painter = if (LocalInspectionMode.current) rememberVectorPainter(image = debugIcon)
else painterResource(id)
