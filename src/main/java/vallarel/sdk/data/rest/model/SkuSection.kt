package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A section of an SKU page as the REST payload gives it: a title and its items; the show-more
 * fields and the enabled flag are there only for the sections that carry them.
 */
@JsonObject
interface SkuSection<T> {
    val title: String?
    val items: List<T?>?
    val showMore: Boolean?
        get() = null
    val showMoreLabel: String?
        get() = null
    val enabled: Boolean?
        get() = null
}
