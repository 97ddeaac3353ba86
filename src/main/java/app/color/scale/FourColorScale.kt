package app.color.scale

/**
 * Four colors, each the packed Long of a Color2, in positional slots like SixColorScale.
 */
data class FourColorScale(
    val zero: Long,
    val one: Long,
    val two: Long,
    val three: Long,
)
