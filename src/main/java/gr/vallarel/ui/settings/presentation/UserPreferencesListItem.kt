/*
 * Sealed parent so title and selection rows share one RootObject type.
 */
package gr.vallarel.ui.settings.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class UserPreferencesListItem : RootObject
