/*
 * Screen state holding the fetched experiment controls; isLoading marks a refresh triggered by a
 * toggle.
 */
package app.experiments

import vallarel.sdk.domain.entities.user.ExperimentControl

data class ShowingContent(
    val experimentControls: List<ExperimentControl>,
    val isLoading: Boolean = false,
) : ExperimentsControlScreenState()
