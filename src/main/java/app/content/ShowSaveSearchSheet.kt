package app.content

import vallarel.sdk.domain.entities.common.Term

/** The sheet that saves the listing's search ([data], its terms) opens. */
data class ShowSaveSearchSheet(val data: List<Term>) : SectionsEffect
