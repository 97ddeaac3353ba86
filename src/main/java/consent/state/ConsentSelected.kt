/*
 * Action2 whose only payload is the selected ConsentItemData.
 */
package consent.state

import consentmodel.ConsentItemData

class ConsentSelected(val selectedConsentItem: ConsentItemData) : Action2()
