/*
 * Marks a root object as a content section with a string id.
 */
package vallarel.sdk.domain.entities.section

import vallarel.sdk.domain.entities.RootObject

interface ContentSection : RootObject {

  val id: String
}
