package app.content

import vallarel.sdk.domain.entities.common.Term

/** The listing's search, as [terms], is to be saved. */
data class SaveSearchRequested(val terms: List<Term>) : SectionsAction
