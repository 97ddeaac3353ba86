package app.content

import vallarel.sdk.action.Action

/** The [action] of a section was tapped. */
data class SectionActionClicked(val action: Action) : SectionsAction
