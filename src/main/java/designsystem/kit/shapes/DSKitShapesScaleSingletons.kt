/*
 * Supplies fixed composable lambdas that each draw one row of the theme's shape scale inside a
 * lazy list item. Each item lambda reads its scale shape from DesignSystemTheme.shapes when it
 * composes. It passes that shape to shapeLabel for the text, then hands the index, label and shape
 * to shapeRow.
 */
package designsystem.kit.shapes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import theme.DesignSystemTheme

/**
 * Each val is built once when the object is first used, so every caller receives the same lambda
 * instance.
 */
internal object DSKitShapesScaleSingletons {
    /**
     * The index string and theme slot must stay paired: item 0 uses scale0 for both label and
     * shape, and items 1 to 9 follow the same pattern.
     */
    val shapeItem0Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "0", label = shapeLabel(DesignSystemTheme.shapes.scale0), shape = DesignSystemTheme.shapes.scale0)
    }

    val shapeItem1Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "1", label = shapeLabel(DesignSystemTheme.shapes.scale1), shape = DesignSystemTheme.shapes.scale1)
    }

    val shapeItem2Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "2", label = shapeLabel(DesignSystemTheme.shapes.scale2), shape = DesignSystemTheme.shapes.scale2)
    }

    val shapeItem3Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "3", label = shapeLabel(DesignSystemTheme.shapes.scale3), shape = DesignSystemTheme.shapes.scale3)
    }

    val shapeItem4Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "4", label = shapeLabel(DesignSystemTheme.shapes.scale4), shape = DesignSystemTheme.shapes.scale4)
    }

    val shapeItem5Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "5", label = shapeLabel(DesignSystemTheme.shapes.scale5), shape = DesignSystemTheme.shapes.scale5)
    }

    val shapeItem6Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "6", label = shapeLabel(DesignSystemTheme.shapes.scale6), shape = DesignSystemTheme.shapes.scale6)
    }

    val shapeItem7Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "7", label = shapeLabel(DesignSystemTheme.shapes.scale7), shape = DesignSystemTheme.shapes.scale7)
    }

    val shapeItem8Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "8", label = shapeLabel(DesignSystemTheme.shapes.scale8), shape = DesignSystemTheme.shapes.scale8)
    }

    val shapeItem9Lambda: @Composable LazyItemScope.() -> Unit = {
        shapeRow(index = "9", label = shapeLabel(DesignSystemTheme.shapes.scale9), shape = DesignSystemTheme.shapes.scale9)
    }

    /**
     * Unlike the item lambdas, this one takes no LazyItemScope receiver, and it renders the whole
     * ShapesScale composable.
     */
    private val placeholderLambda: @Composable () -> Unit = {
        ShapesScale()
    }
}
