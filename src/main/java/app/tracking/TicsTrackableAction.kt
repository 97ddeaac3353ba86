/*
 * Campaign tag, action type and optional brand tag, with a module-internal constructor.
 */
package app.tracking

data class TicsTrackableAction internal constructor(
  val tag: String,
  val type: ImpressionAction,
  val brandTag: String? = null
) : TrackableAction()
