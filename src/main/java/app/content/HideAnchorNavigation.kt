package app.content

/** The content has no anchored sections: the anchored navigation hides. */
data object HideAnchorNavigation : SectionsEffect
