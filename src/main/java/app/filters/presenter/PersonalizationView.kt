/*
 * View contract that shows settings data and accepts a personalization, which may be null.
 */
package app.filters.presenter

import app.screen.base.DataView
import vallarel.sdk.data.rest.model.BlpSettings
import vallarel.sdk.domain.entities.personalization.Personalization

interface PersonalizationView : DataView<BlpSettings> {

    fun setPersonalization(personalization: Personalization?)
}
