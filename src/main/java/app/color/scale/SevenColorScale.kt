package app.color.scale

/**
 * Seven colors, each the packed Long of a Color2, in positional slots like SixColorScale.
 */
data class SevenColorScale(
    val zero: Long,
    val one: Long,
    val two: Long,
    val three: Long,
    val four: Long,
    val five: Long,
    val six: Long,
)
