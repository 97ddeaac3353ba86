/*
 * Suspending infix extension that has the presenter load the given sponsorship id.
 */
package gr.vallarel.ui.sku.vertical

suspend infix fun SkuVerticalFragment.SelectOptionCoroutine(sponsorshipId: String) {
    presenter.loadSponsorship(sponsorshipId)

}
