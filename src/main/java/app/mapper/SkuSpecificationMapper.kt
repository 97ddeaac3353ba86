/*
 * Converts a response's groups, then attaches each group's converted specifications to it.
 */
package app.mapper

import vallarel.sdk.data.rest.response.ResponseObraLix
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup

object SkuSpecificationMapper {

    private fun buildSpecificationGroups(response: ResponseObraLix): List<SkuSpecificationGroup> {
        val baseGroups = response.groups
            ?.map { group -> group.toDomain() }

        // Specs without a group id are bucketed under -1. Each bucket replaces the list of the
        // first group with that id, and buckets with no matching group are discarded.
        response.specifications
            ?.groupBy { spec ->
                spec.groupId ?: -1L
            }
            ?.forEach { (groupId, specs) ->
                baseGroups
                    ?.firstOrNull { group -> group.id == groupId }
                    ?.specifications = specs.map { spec ->
                    spec.toDomain()
                }.let(::ArrayList)
            }

        return baseGroups?.toList().orEmpty()
    }

    fun toSpecificationGroups(specificationsResponse: ResponseObraLix): List<SkuSpecificationGroup> {
        return buildSpecificationGroups(specificationsResponse)
    }
}
