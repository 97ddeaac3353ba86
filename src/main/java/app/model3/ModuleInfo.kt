/*
 * Describes a module by name, version and whether it is nested, with data-class equality and
 * serialization support.
 */
package app.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.ModuleInfo")
data class ModuleInfo constructor(
    val name: String,
    val version: String,
    val isNestedModule: Boolean
) {
    /**
     * This two-argument form marks the module as not nested.
     */
    constructor(name: String, version: String) : this(name, version, false)
}
