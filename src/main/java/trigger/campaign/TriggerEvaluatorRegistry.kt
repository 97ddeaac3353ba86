/*
 * Process-wide registry holding one CampaignHandler, ModuleCacheManager and
 * TriggerEvaluatorRepository per SDK instance id. Each getter first reads its map without a lock
 * and, on a miss, locks that map, reads again and creates the object only if still absent, so
 * threads racing on the first call share one object. Later calls return the stored object and
 * ignore the arguments they pass.
 */
package trigger.campaign

import android.content.Context
import app.campaigns2.CampaignModule
import app.model3.SdkInstance
import campaign.TriggerEvaluatorRepository
import compliance.CoreUtils
import localstorage.UserReviewsPresenter

internal object TriggerEvaluatorRegistry {

    private val repositories = mutableMapOf<String, TriggerEvaluatorRepository>()

    private val moduleCacheManagers = mutableMapOf<String, ModuleCacheManager>()

    internal fun getTriggerEvaluator(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
    ): CampaignHandler {
        // The handler is keyed only by instance id, so the module argument matters only on the
        // first call; a later call for another module gets the handler built for the first.
        val instance = evaluatorControllers[sdkInstance.meta.instanceId]
        if (instance == null) {
            // The second read inside the lock catches a handler that another thread stored between
            // the unlocked read and acquiring the lock.
            synchronized(evaluatorControllers) {
                var controller = evaluatorControllers[sdkInstance.meta.instanceId]
                if (controller == null) {
                    controller = CampaignHandler(context, sdkInstance, module)
                }
                // The put also runs when the handler already existed, rewriting the same value.
                evaluatorControllers[sdkInstance.meta.instanceId] = controller
                return controller
            }
        }
        return instance
    }

    /**
     * Declared below its first use, but object properties are initialised when the object is
     * created, before any of its methods can run.
     */
    private val evaluatorControllers = mutableMapOf<String, CampaignHandler>()

    internal fun getModuleCacheManager(sdkInstance: SdkInstance): ModuleCacheManager {
        var instance = moduleCacheManagers[sdkInstance.meta.instanceId]
        if (instance == null) {
            synchronized(moduleCacheManagers) {
                instance = moduleCacheManagers[sdkInstance.meta.instanceId]
                if (instance == null) {
                    instance = ModuleCacheManager(sdkInstance)
                }
                // The non-null assertion cannot fail here, since the branch above assigns an
                // instance whenever the lookup found none.
                moduleCacheManagers[sdkInstance.meta.instanceId] = instance!!
            }
        }
        return instance!!
    }

    internal fun getRepository(
        context: Context,
        sdkInstance: SdkInstance,
    ): TriggerEvaluatorRepository {
        var instance = repositories[sdkInstance.meta.instanceId]
        if (instance == null) {
            synchronized(repositories) {
                instance = repositories[sdkInstance.meta.instanceId]
                if (instance == null) {
                    // The context is used only when the repository is first built, wrapped in a
                    // UserReviewsPresenter with that instance's data accessor; contexts passed on
                    // later calls are ignored.
                    instance = TriggerEvaluatorRepository(
                        sdkInstance,
                        UserReviewsPresenter(
                            context,
                            CoreUtils.getDataAccessor(context, sdkInstance),
                            sdkInstance
                        )
                    )
                }
                repositories[sdkInstance.meta.instanceId] = instance!!
            }
        }
        return instance!!
    }
}
