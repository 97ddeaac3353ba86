package gr.vallarel.ui.sku.vertical.adapter.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * a sealed class representing Actions which will appear in recyclerview
 */
sealed class SkuAction : RootObject {

    @get:StringRes
    abstract val titleRes: Int

    @get:DrawableRes
    abstract val iconRes: Int

    abstract val isEnabled: Boolean

    /**
     * Two actions are equal when class, title and enabled state match; the icon is ignored.
     */
    override fun equals(other: Any?) = when {
        other?.javaClass != javaClass || other !is SkuAction -> false
        titleRes != other.titleRes -> false
        isEnabled != other.isEnabled -> false
        else -> true
    }

    /**
     * Hashes the same class, title and enabled state that equals compares.
     */
    override fun hashCode() = Objects.hash(javaClass, titleRes, isEnabled)
}
