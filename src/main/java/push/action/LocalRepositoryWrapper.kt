/*
 * Implements PushCampaignStore by forwarding each of its calls to the wrapped localRepository.
 */
package push.action

import app.model3.SdkInstance
import push.migration.PushCampaignStore

internal class LocalRepositoryWrapper(
    private val localRepository: PushCampaignStore,
    private val sdkInstance: SdkInstance
) : PushCampaignStore by localRepository
