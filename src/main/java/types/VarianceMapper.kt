/*
 * Maps typeutil.Variance onto TypeVariance one to one; JvmName lets Java call it as
 * VarianceMapper.toTypeVariance(v).
 */
@file:JvmName("VarianceMapper")

package types

import typeutil.Variance

fun Variance.toTypeVariance(): TypeVariance = when (this) {
    Variance.INVARIANT -> TypeVariance.INV
    Variance.IN_VARIANCE -> TypeVariance.IN
    Variance.OUT_VARIANCE -> TypeVariance.OUT
}
