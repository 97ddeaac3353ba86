/*
 * Gives SKU sections a shared contract of type, title and optional showMore, with equality and
 * hashing built on those three.
 */
package vallarel.sdk.domain.entities.sku

import app.bundle.TapAction
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * Abstract class representing a SKU section
 */
abstract class SkuSection : RootObject {
    abstract val type: TapAction
    abstract val title: String
    abstract val showMore: ShowMore?

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Requires an exact class match, so two different subclasses with equal fields are never
        // equal.
        javaClass != other?.javaClass -> false
        else -> {
            val section = other as SkuSection
            type == section.type
                    && title == section.title
                    && showMore == section.showMore
        }
    }

    override fun hashCode(): Int = Objects.hash(type, title, showMore)
}
