package favorite.sku.state

import torrano.TorraNoActionParams

/**
 * Adds the sku of [params] to the favorites (after checking whether it is one already); without a
 * session only the login prompt is reported.
 */
data class AddTorraNo(val params: TorraNoActionParams) : TorraNoCommand
