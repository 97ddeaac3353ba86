@file:JvmName("VariantTitles")

package app.sku.variant

import vallarel.sdk.domain.entities.sku.variations.SkuVariant

/**
 * Извлекает текст названия варианта.
 *
 * @param skuVariant вариант из матрицы вариантов
 * @return текст названия варианта или null, если названия нет.
 */
fun titleText(skuVariant: SkuVariant): String? = skuVariant.title?.getText()
