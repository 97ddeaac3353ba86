package favorite.sku.state

import torrano.TorraNoActionParams

/**
 * Adds the sku of [params] to the favorites or removes it, as the current state says.
 */
data class TorraNoToggle(val params: TorraNoActionParams) : TorraNoCommand
