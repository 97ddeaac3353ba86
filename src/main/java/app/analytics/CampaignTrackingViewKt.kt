/*
 * Stores a CampaignTracking as a view tag under one resource key and reads it back, giving null or
 * false when the tag holds another type.
 */
package app.analytics

import android.view.View
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * A null receiver does nothing; passing null clears the tag.
 */
fun View?.setCampaignTracking(campaignTracking: CampaignTracking?) =
    this?.setTag(com.niobiumlabs.android.apps.vallarel.R.integer.tics_tag, campaignTracking)

fun View?.hasCampaignTracking(): Boolean {
    return this?.getTag(com.niobiumlabs.android.apps.vallarel.R.integer.tics_tag) is CampaignTracking
}

fun View.getCampaignTracking(): CampaignTracking? =
    getTag(com.niobiumlabs.android.apps.vallarel.R.integer.tics_tag) as? CampaignTracking
