/*
 * Attaches tracking records to views through two tag keys and reads them back. One key marks a
 * view for visibility impressions, and the other holds a record paired with its click action.
 * Calling a setter on a null view does nothing.
 */
package gr.vallarel.utils.impressionsanalytics.interactionevents

import android.view.View
import com.niobiumlabs.android.apps.vallarel.R
import app.tracking.ImpressionAction
import vallarel.sdk.domain.entities.impressions.InteractionTracking

fun View?.setInteractionTracking(interactionTracking: InteractionTracking?) {
    this?.setTag(R.integer.interaction_events_tag, interactionTracking)
}

fun View?.setClickTracking(
    interactionTracking: InteractionTracking?,
    actionType: ImpressionAction
) = this?.setTag(
    R.integer.impression_analytics_click_tag,
    Pair(interactionTracking, actionType)
)

/**
 * Returns null for a null view, a missing tag or a tag that is not a Pair.
 */
fun View?.getClickTracking(): Pair<InteractionTracking?, ImpressionAction>? =
    this?.getTag(R.integer.impression_analytics_click_tag) as? Pair<InteractionTracking?, ImpressionAction>

fun View.getInteractionTracking(): InteractionTracking? =
    this.getTag(R.integer.interaction_events_tag) as? InteractionTracking
