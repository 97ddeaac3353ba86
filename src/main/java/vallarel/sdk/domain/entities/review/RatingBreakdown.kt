package vallarel.sdk.domain.entities.review

import vallarel.sdk.domain.entities.BaseObject

/**
 * Breakdown of all available ratings
 *
 * [id] unique identifier
 * [percentage] end user percentage of choosing this rating
 * [count] number of the users who choose this rating
 */
abstract class RatingBreakdown(
    override var id: Long = -1,
    open val percentage: Int = 0,
    open val count: Int = 0
) : BaseObject
