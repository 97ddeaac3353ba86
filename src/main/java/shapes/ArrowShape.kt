package shapes

import androidx.compose.foundation.shape.GenericShape

/** A triangle pointing to the end: the full height on the start edge, narrowing to the end's middle. */
val ArrowShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, size.height / 2)
    lineTo(0f, size.height)
    close()
}
