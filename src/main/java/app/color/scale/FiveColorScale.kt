package app.color.scale

/**
 * Five colors, each the packed Long of a Color2, in positional slots like SixColorScale.
 */
data class FiveColorScale(
    val zero: Long,
    val one: Long,
    val two: Long,
    val three: Long,
    val four: Long,
)
