package campaign.data

import app.actions.Action2

/**
 *  Data holder object for holding data related to click event.
 */
class ClickData(
    baseData: BuyBoxUiItem,
    private val action: Action2,
) : BuyBoxUiItem(baseData) {

    /**
     * Prints the account, campaign and action. The base item passed in is reached only through the
     * inherited fields.
     */
    override fun toString(): String {
        return "ClickData(accountMeta=$accountMeta, campaignData=$campaignData, " +
            "action=$action)"
    }
}
