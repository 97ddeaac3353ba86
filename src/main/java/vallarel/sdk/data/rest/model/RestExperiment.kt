package vallarel.sdk.data.rest.model

import collections.mapList
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.user.AlternativeOption
import vallarel.sdk.domain.entities.user.ExperimentControl
import app.domain.util.orNullIfBlank

@JsonObject
class RestExperiment {
    @field:JsonField(name = ["name"])
    var name: String? = null

    @field:JsonField(name = ["alternatives"])
    var alternatives: List<RestAlternatives?>? = null


    /**
     * Lets a nullable list element be mapped without a null check at the call site.
     */
    private fun RestAlternatives?.toAlternativeOption(): AlternativeOption? = this?.toAlternativeOption()

    /**
     * Returns null when the name is null or blank or when alternatives is absent. Null entries
     * inside the list are passed to mapList, so the result may keep them as null options.
     */
    fun toExperimentControl(): ExperimentControl? {
        return ExperimentControl(
            name = name?.orNullIfBlank()?.let { JustText(it) } ?: return null,
            alternatives = alternatives?.mapList { it.toAlternativeOption() } ?: return null
        )
    }
}
