/*
 * Serializable pair of parallel lists holding term keys and values, matched by index.
 */
package options

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("gr.vallarel.ui.options.navigation.Options")
data class Options(
    val termKeys: List<String>,
    val termValues: List<String>
)
