/*
 * Groups an account's self-handled campaign items into one value whose equality and hash code
 * depend on both the account and the whole campaign list.
 */
package campaign.data

import app.partner.AccountMeta

/**
 *  Holder for self handled campaigns for the app.
 */
internal class SelfHandledCampaignsData(
    private val accountMeta: AccountMeta,
    private val campaigns: List<SelfHandledCampaignData>,
) {
    /**
     * List equality is ordered and element by element, so holders with the same campaigns in a
     * different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfHandledCampaignsData) return false

        if (accountMeta != other.accountMeta) return false
        if (campaigns != other.campaigns) return false

        return true
    }

    /**
     * Built from the same two fields that equals compares, so equal holders always produce the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = accountMeta.hashCode()
        result = 31 * result + campaigns.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelfHandledCampaignsData(accountMeta=$accountMeta, campaigns=$campaigns)"
    }
}
