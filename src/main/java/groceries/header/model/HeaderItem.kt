package groceries.header.model

/**
 * One part of the dynamic header: the top bar or a section of the header configuration, as
 * headeritems.mapTopBar and headeritems.mapSection make it, drawn by dynamicheader.HeaderSection.
 */
interface HeaderItem
