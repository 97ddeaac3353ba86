package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * All constructor parameters have defaults, giving the no-argument constructor the mapper calls.
 */
@JsonObject
data class SkuRatingBreakdown(@JsonField(name = arrayOf("star")) var star: Int? = null,
                              @JsonField(name = arrayOf("percentage")) var percentage: Int? = null,
                              @JsonField(name = arrayOf("count")) var count: Int? = null) {
  /**
   * Missing values default to 0, so a bucket without a star maps to star 0 rather than failing.
   */
  fun toDomain() = vallarel.sdk.domain.entities.rating.SkuRatingBreakdown(
      percentage = this.percentage ?: 0,
      count = this.count ?: 0,
      star = this.star ?: 0)
}
