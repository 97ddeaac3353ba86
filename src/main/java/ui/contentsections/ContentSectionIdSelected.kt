package ui.contentsections

/**
 * The promo banner of the listing was dismissed.
 */
data object ContentSectionIdSelected : ListingAction
