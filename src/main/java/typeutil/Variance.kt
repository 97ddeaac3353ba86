package typeutil

/**
 * The variance of a type parameter or argument, mapped to TypeVariance by types.VarianceMapper.
 */
enum class Variance {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE,
}
