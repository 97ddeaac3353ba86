/*
 * Serializable in-app settings whose constructor list of opted-out activities is merged with
 * defaultOptOutActivities into activityNames when an instance is built.
 */
package app.config.model

import kotlinx.serialization.Serializable

@Serializable
class InAppConfig(
    val optOutActivities: List<String>,
    val isShowInAppInNewActivityEnabled: Boolean
) {

    /**
     * Set union drops duplicates: a list of ["A","A"] gives A plus the five defaults, six names in
     * all, and defaultConfig gives just the five.
     */
    val activityNames: MutableSet<String> = mutableSetOf()

    // Collects the opted-out activities together with the fixed default ones.
    init {
        activityNames.addAll(optOutActivities.toSet())
        activityNames.addAll(defaultOptOutActivities)
    }

    companion object {
        fun defaultConfig() = InAppConfig(
            defaultOptOutActivities.toList(), false
        )
    }

    /**
     * Equality and hashing use only the two constructor properties, so changes to the mutable
     * activityNames do not affect them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppConfig) return false

        if (optOutActivities != other.optOutActivities) return false
        if (isShowInAppInNewActivityEnabled != other.isShowInAppInNewActivityEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = optOutActivities.hashCode()
        result = 31 * result + isShowInAppInNewActivityEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "InAppConfig(optOutActivities=$optOutActivities, isShowInAppInNewActivityEnabled=$isShowInAppInNewActivityEnabled)"
    }

}
