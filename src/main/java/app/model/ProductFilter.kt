/*
 * Declares a product filter type extending g1_2, whose constructor gets nulls and false flags.
 * None of its property getters returns a value; each throws NullPointerException when read.
 */
package app.model

import d5.g1_2

class ProductFilter protected constructor() : g1_2(null, null, null, false, false, null) {
    val isEnabled: Boolean
        get() = throw NullPointerException()
    val isFeatured: Boolean
        get() = throw NullPointerException()
    val title: String
        get() = throw NullPointerException()
    val slug: String
        get() = throw NullPointerException()
    val tags: List<String>
        get() = throw NullPointerException()
    val url: String
        get() = throw NullPointerException()
    val isSponsored: Boolean
        get() = throw NullPointerException()
}
