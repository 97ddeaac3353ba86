package vallarel.sdk.domain.entities.sizes

import vallarel.sdk.domain.entities.RootObject

/**
 * How the size wizard gets its data: [Dynamic] from the server, [Embedded] in a format the app holds.
 */
abstract class WizardType : RootObject
