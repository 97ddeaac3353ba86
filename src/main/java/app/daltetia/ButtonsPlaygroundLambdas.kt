/*
 * Holds the texts for a button playground, each drawn as a Text styled from DesignTokens. Headers
 * share a small bold label style in the secondary neutral color. Option texts share a medium
 * regular body style in the primary neutral color. The builders are wrapped in lambda fields,
 * which callers pass as slot content.
 */
package app.daltetia

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ButtonColor
import components.ButtonSize
import components.ButtonVariant
import components.IndicatorKind
import theme.DesignTokens

/**
 * Shared instances of composable lambdas used by ButtonsPlaygroundScreen.
 */
object ButtonsPlaygroundLambdas {
    /**
     * The four header builders (Type, Kind, Size, Role) each repeat this style inline, so a change
     * to the header look must be made in all four.
     */
    @Composable
    fun buildTypeLabel() {
        Text("Type", style = DesignTokens.typography.label().small().bold(), color = DesignTokens.colors.content().neutral().secondary())
    }

    @Composable
    fun buildKindLabel() {
        Text("Kind", style = DesignTokens.typography.label().small().bold(), color = DesignTokens.colors.content().neutral().secondary())
    }

    /**
     * Shows the variant's own label text. Role, size, item and the fixed option texts use the same
     * body style, each written out separately.
     */
    @Composable
    fun buildKindButton(kind: ButtonVariant) {
        Text(kind.label, style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }

    @Composable
    fun buildSpacer() {
        Spacer(Modifier)
    }

    /**
     * The object creates each lambda once, on first use, so callers get the same instance on every
     * recomposition. The bodies call the builders only when invoked, so they can use private
     * functions declared further down.
     */
    val kindLambda: @Composable (ButtonVariant) -> Unit = { kind -> buildKindButton(kind) }
    val kindLabelLambda: @Composable () -> Unit = { buildKindLabel() }
    val roleLambda: @Composable (ButtonColor) -> Unit = { role -> buildRoleButton(role) }
    val sizeLambda: @Composable (ButtonSize) -> Unit = { size -> buildSizeButton(size) }
    /**
     * These three have a BoxScope receiver so they fit box content slots, but none of their bodies
     * reads the scope.
     */
    val enabledLambda: @Composable BoxScope.() -> Unit = { buildEnabledCheckBox() }
    val componentStartLambda: @Composable BoxScope.() -> Unit = { buildComponentStart() }
    val componentEndLambda: @Composable BoxScope.() -> Unit = { buildComponentEnd() }
    /**
     * Unlike the other option slots, this one takes an IndicatorKind and shows that value's label.
     */
    val itemLambda: @Composable (IndicatorKind) -> Unit = { item -> buildItemButton(item) }
    val sizeLabelLambda: @Composable () -> Unit = { buildSizeLabel() }
    val roleLabelLambda: @Composable () -> Unit = { buildRoleLabel() }
    val typeLabelLambda: @Composable () -> Unit = { buildTypeLabel() }
    /**
     * This slot renders an empty Spacer, so it marks a gap wherever the spacer is placed.
     */
    val spacerLambda: @Composable () -> Unit = { buildSpacer() }

    @Composable
    private fun buildRoleButton(role: ButtonColor) {
        Text(role.label, style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }

    @Composable
    private fun buildSizeButton(size: ButtonSize) {
        Text(size.label, style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }

    /**
     * Renders only the fixed caption Enabled as body text and keeps no checked state of its own.
     */
    @Composable
    private fun buildEnabledCheckBox() {
        Text("Enabled", style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }

    @Composable
    private fun buildItemButton(item: IndicatorKind) {
        Text(item.label, style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }

    @Composable
    fun buildSizeLabel() {
        Text("Size", style = DesignTokens.typography.label().small().bold(), color = DesignTokens.colors.content().neutral().secondary())
    }

    @Composable
    fun buildRoleLabel() {
        Text("Role", style = DesignTokens.typography.label().small().bold(), color = DesignTokens.colors.content().neutral().secondary())
    }

    /**
     * Declared on BoxScope so the BoxScope-typed lambdas can call it on their receiver. It places
     * plain text and sets no alignment within the box.
     */
    @Composable
    private fun BoxScope.buildComponentStart() {
        Text("Component Start", style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }

    @Composable
    private fun BoxScope.buildComponentEnd() {
        Text("Component End", style = DesignTokens.typography.body().medium().regular(), color = DesignTokens.colors.content().neutral().primary())
    }
}
