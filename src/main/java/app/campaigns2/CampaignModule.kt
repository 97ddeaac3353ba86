/*
 * Module a campaign belongs to; IN_APP is its only value.
 */
package app.campaigns2

enum class CampaignModule {
    IN_APP
}
