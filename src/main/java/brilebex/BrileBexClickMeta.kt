/*
 * Click record bundling campaign info, click timestamp, request metadata and optional debug data;
 * id defaults to -1 when not given.
 */
package brilebex

data class BrileBexClickMeta(
    val id: Int = -1,
    val campaignInfo: String,
    val clickTimestamp: Long,
    val debugMeta: BrileBexClickDebugMetaData?,
    val metaData: BrileBexClickMetaData
)
