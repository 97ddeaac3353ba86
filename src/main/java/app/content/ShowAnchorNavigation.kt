package app.content

/**
 * A single stateless SectionsEffect; as a data object, its toString is just its name.
 */
data object ShowAnchorNavigation : SectionsEffect
