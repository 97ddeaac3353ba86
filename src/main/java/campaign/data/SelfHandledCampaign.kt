package campaign.data

import displayrules.ActionEffect

/**
 *  Wrapper for Self Handled campaign, holds the campaign payload and the rules.
 *
 *  @param payload Campaign payload
 *  @param dismissInterval Time interval for which campaign should be shown after it's dismissal.
 *  @param displayRules These contain the rules for which campaign should show or not.
 */
data class SelfHandledCampaign(
    val payload: String,
    val dismissInterval: Long,
    val displayRules: ActionEffect,
)
