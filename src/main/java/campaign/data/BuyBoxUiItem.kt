package campaign.data

import app.partner.AccountMeta

/**
 * Base of the campaign data handed to listeners: the campaign and the account it belongs to.
 * A subclass may be built from another item, taking over both.
 */
open class BuyBoxUiItem(
    val campaignData: CampaignData,
    val accountMeta: AccountMeta,
) {
    constructor(baseData: BuyBoxUiItem) : this(baseData.campaignData, baseData.accountMeta)
}
