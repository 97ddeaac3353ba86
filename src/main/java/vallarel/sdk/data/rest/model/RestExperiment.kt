package vallarel.sdk.data.rest.model

import mapping.mapList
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
     * and entries that do not convert are dropped by mapList.
     */
    fun toExperimentControl(): ExperimentControl? {
        return ExperimentControl(
            title = name?.orNullIfBlank()?.let { JustText(it) } ?: return null,
            options = alternatives?.mapList { it.toAlternativeOption() } ?: return null
        )
    }
}
