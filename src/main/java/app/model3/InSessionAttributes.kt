/*
 * Holds per-session attributes that serialize under fixed keys such as USER_TYPE and utm_source.
 * Visit type and day are mutable, and source is optional and defaults to null.
 */
package app.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.InSessionAttributes")
internal data class InSessionAttributes(
        @SerialName("USER_TYPE") var visitType: VisitType,
        @SerialName("DAY_OF_THE_WEEK") var dayOfTheWeek: String,
        @SerialName("TIME_OF_THE_DAY") val timeOfTheDay: String,
        @SerialName("utm_source") val source: String? = null,
)
