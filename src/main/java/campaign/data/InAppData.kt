package campaign.data

import android.app.Activity

/**
 *  Data holder class for holding data related to InApp.
 */
class InAppData(
    private val activity: Activity,
    baseData: BuyBoxUiItem,
) : BuyBoxUiItem(baseData) {

    /**
     * Logs only the activity's class name, so the activity instance itself is never printed.
     */
    override fun toString(): String {
        return "InAppData(activity='${activity::class.java.name}', campaignData=$campaignData," +
            "accountMeta=$accountMeta)"
    }
}
