package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.StackedColumn

/**
 * Subtitle is the one required field; title and icon may be absent.
 */
fun RestContentSectionItem.toStackedColumn(): StackedColumn? {
  return StackedColumn(
      title = attributes?.title?.toProgressiveText(),
      subtitle = attributes?.subtitleText?.toProgressiveText() ?: return null,
      icon = attributes?.icon?.toThemedUrlImage(),
  )
}

/**
 * Object form of [toStackedColumn] for the section mappers that call it by name.
 */
object StackedColumnMapper {
    fun toStackedColumn(item: RestContentSectionItem): StackedColumn? = item.toStackedColumn()
}
