/*
 * Command carrying an API-defined request, while BottomSheet carries its sections directly.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

@Parcelize
public data class BottomSheetAsync(
    val request: ApiDefinedRequest,
) : Command()
