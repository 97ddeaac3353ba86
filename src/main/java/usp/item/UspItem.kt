package usp.item

/** An item of a category's USP section: its title line ([UspTextItem]) or one USP ([UspUiItem]). */
sealed interface UspItem
