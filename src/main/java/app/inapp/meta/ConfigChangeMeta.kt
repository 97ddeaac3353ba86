/*
 * Mutable holder for an activity name and orientation, starting as null and -1.
 */
package app.inapp.meta

public class ConfigChangeMeta {
    public var activityName: String? = null
    public var activityOrientation: Int = -1
    override fun toString(): String = "ConfigChangeMeta(activityName=$activityName, activityOrientation=$activityOrientation)"


}
