package inapp.model

/**
 * The test campaign an in-app meta sync is made for: its campaign id and in-app version.
 */
data class NortaVanMeta(val cid: String, val version: String)
