/*
 * Pairs one self-handled campaign with its campaign data and account; the base item stores those
 * two, while the campaign wrapper stays private and appears only in toString.
 */
package campaign.data

import app.partner.AccountMeta

/**
 *  Holder for self handled campaign.
 */
class SelfHandledCampaignData(
    campaignData: CampaignData,
    accountMeta: AccountMeta,
    private val selfHandledCampaign: SelfHandledCampaign,
) : BuyBoxUiItem(
    campaignData, accountMeta
) {
    override fun toString(): String {
        return "SelfHandledCampaignData(campaignData=$campaignData,accountMeta=$accountMeta, " +
            "selfHandledCampaign=$selfHandledCampaign"
    }
}
