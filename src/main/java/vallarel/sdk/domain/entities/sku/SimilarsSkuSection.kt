package vallarel.sdk.domain.entities.sku

import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 *  Sku Similars section, holds all the similars section information
 *
 *  Extends [SkuSection] and returns [SectionState.OPEN]
 *
 *  [title] refers to the section naming
 *  [values] represents the list of all similar skus
 *  [isExpandable] defines whether the section is able to
 *  have hidden - expanded information results
 */
@Parcelize
class SimilarsSkuSection(override val title: String,
                         val values: List<AbstractSku>,
                         private val expandable: Boolean) : SkuSection() {
    /**
     * Exposes the constructor flag so it can stay private while satisfying the overridden
     * property.
     */
    override val isExpandable: Boolean
        get() = expandable
    override val state: SectionState
        get() = SectionState.OPEN

    /**
     * The cast assumes super.equals has already rejected objects of another class; if it can
     * return true for a different type, this throws ClassCastException.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
                && this.values == (other as SimilarsSkuSection).values
    }

    override fun hashCode(): Int {
        // Combines the parent hash with values so it stays consistent with equals, which also
        // compares values.
        return Objects.hash(super.hashCode(), values)
    }

}
