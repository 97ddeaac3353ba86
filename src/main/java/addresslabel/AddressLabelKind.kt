package addresslabel

/**
 * Which call-to-action text the address picker shows: the default one, the one for a newly typed
 * zip code, or the one for an address the user selected.
 */
enum class AddressLabelKind {
    DEFAULT,
    NEW,
    SELECTED,
}
