package app.filters.range

import vallarel.sdk.domain.entities.filters.FiltersSnapshot

/**
 * Извлекает идентификаторы применённых фильтров из снимка состояния.
 * Для null возвращает пустой список.
 */
fun FiltersSnapshot?.appliedFilterIds(): List<Long> =
    this?.appliedFilters.orEmpty().map { it.id }
