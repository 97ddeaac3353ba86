/*
 * State data class: copy() can change one field, and selectedCode defaults to empty while
 * innerConsent defaults to null.
 */
package consent.state

import consentmodel.ConsentItemUi
import dalsatro.ConsentSource

data class ShowingConsent(
    val consent: ConsentItemUi,
    val selectedCode: String = "",
    val innerConsent: ConsentItemUi? = null,
    val modalVisible: Boolean,
    val saveEnabled: Boolean,
    val viewType: ConsentSource,
) : State()
