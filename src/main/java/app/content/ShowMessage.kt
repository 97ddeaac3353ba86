package app.content

/** A message for the user. */
data class ShowMessage(val message: String) : SectionsEffect
