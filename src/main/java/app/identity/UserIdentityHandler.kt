/*
 * Keeps the stored identifier map in step with identifiers passed in directly, tracked user
 * attributes, aliasing and remote configuration. identify and onUserAttributeTracked narrow or
 * rename their input and pass it to updateIdentifier. updateIdentifier drops blank entries, then
 * stores a first set, merges changes over the stored set, or leaves it as it is. In the set and
 * merge paths and in onAliasTracked, CampaignTrackingMapper.batchData runs before anything is
 * written and syncData runs last. The stored data lives in the repository from
 * CrashRepositoryProvider; the class itself holds only the SdkInstance.
 */
package app.identity

import android.content.Context
import app.batch.CampaignTrackingMapper
import app.batch.SyncTrigger
import app.logging.model.LogData
import app.model3.AttributeDataType
import app.model3.SdkInstance
import app.model3.UserAttribute
import compliance.CrashRepositoryProvider
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import listeners.ChangeType
import utils.AttributeAliases
import utils.SdkUtils

internal class UserIdentityHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_UserIdentityHandler"

    fun identify(context: Context, identity: Map<String, String>) {
        sdkInstance.logger.log(
            logLevel = 4,
            messageBuilder = {
                listOf(LogData("identifiers", Json.encodeToString(identity)))
            },
            message = log@{
                return@log "$tag identifyUser() : Identifying user with identifiers: "
            }
        )
        // With tracking disabled nothing reaches updateIdentifier, so the stored identifiers stay
        // as they were.
        if (!SdkUtils.isDataTrackingEnabled(context, sdkInstance)) {
            sdkInstance.logger.log(
                message = {
                    "$tag identifyUser(): Data tracking is disabled, Cannot set user identity"
                }
            )
            return
        }

        // A non-blank project id narrows the input to the "uid" entry alone and drops every other
        // identifier; if "uid" is absent, nothing is updated. Example: {uid: "u1", email: "e"}
        // becomes {uid: "u1"}.
        if (!sdkInstance.initConfig.projectConfig.projectId.isBlank()) {

            sdkInstance.logger.log(
                message = {
                    "$tag updateIdentifier(): filtering identifiers due to project configuration"
                }
            )
            val trackedUniqueId = identity["uid"]
            if (trackedUniqueId != null) {
                sdkInstance.logger.log(
                    message = {
                        "$tag updateIdentifier(): tracking uid"
                    }
                )
                updateIdentifier(
                    context, mapOf(
                        "uid" to trackedUniqueId
                    )
                )
            }

            return
        }
        updateIdentifier(context, identity)
    }

    /**
     * Checks whether the attribute is a string whose identifier name is one of the configured identifiers.
     */
    fun isTrackedIdentifier(attribute: UserAttribute): Boolean {
        if (SdkUtils.getAttributeDataType(attribute.value) != AttributeDataType.STRING) {
            return false
        }
        // An AttributeAliases entry replaces the attribute's name, so the lookup uses the alias
        // and not the raw name.
        val forcedAlias = AttributeAliases.getAliasMap()[attribute.name]
        val alias = forcedAlias ?: attribute.name
        return sdkInstance.config.identityConfig.identifiers.contains(alias)
    }

    /**
     * Replaces only the "uid" entry and keeps the other stored identifiers, then records the old
     * set with currentUid as the previous identifiers. Example: stored {uid: "a", email: "x"},
     * currentUid "a" and alias "b" store {uid: "b", email: "x"}, with previous {uid: "a", email:
     * "x"}.
     */
    fun onAliasTracked(context: Context, currentUid: String, alias: String) {
        try {
            sdkInstance.logger.log(
                message = {
                    "$tag onAliasTracked() : Current UID: $currentUid, Alias: $alias"
                }
            )
            val repository = CrashRepositoryProvider.getRepository(context, sdkInstance)
            // batchData runs before any identifier is rewritten, the same order updateIdentifier
            // uses.
            CampaignTrackingMapper.batchData(context, sdkInstance)

            val existingIdentifiers = repository.getUserIdentifiers() ?: emptyMap()

            val updatedIdentifiers = buildMap<String, String> {
                putAll(existingIdentifiers)
                put("uid", alias)
            }
            sdkInstance.logger.log(
                message = {
                    "$tag onAliasTracked() : Updated Identifiers: $updatedIdentifiers"
                }
            )
            repository.storeUserIdentifiers(updatedIdentifiers)

            val previousIdentifiers = buildMap<String, String> {
                putAll(existingIdentifiers)
                put("uid", currentUid)
            }
            sdkInstance.logger.log(
                message = {
                    "$tag onAliasTracked() : Previous Identifiers: $previousIdentifiers"
                }
            )
            repository.storePreviousUserIdentifiers(previousIdentifiers)
            repository.storeUserUniqueId(alias)
            CampaignTrackingMapper.syncData(
                context,
                sdkInstance,
                SyncTrigger.USER_IDENTIFIER_SET_OR_UPDATE,
                true
            )
        } catch (e: Throwable) {
            // A failure at any step is logged and swallowed. Writes already made are not undone,
            // and syncData is skipped if it was not yet reached.
            sdkInstance.logger.log(
                1,
                e,
                message = {
                    "$tag onAliasTracked() : "
                }
            )
        }
    }

    /**
     * Copies the stored unique id into the identifier map under "uid". This happens only when
     * configuration lists "uid" as an identifier, a non-empty unique id exists and the map has no
     * "uid". Unlike the other write paths, it neither batches nor syncs.
     */
    fun onRemoteConfigUpdate(context: Context) {
        try {
            sdkInstance.logger.log(
                message = {
                    "$tag onRemoteConfigUpdate() : "
                }
            )

            if (sdkInstance.config.identityConfig.identifiers.isEmpty()) {
                sdkInstance.logger.log(
                    message = {
                        "$tag onRemoteConfigUpdate() : No identifiers to update."
                    }
                )
                return
            }

            if (!sdkInstance.config.identityConfig.identifiers
                    .contains("uid")
            ) {
                sdkInstance.logger.log(
                    message = {
                        "$tag onRemoteConfigUpdate() : uid is not an identifier, nothing to copy."
                    }
                )
                return
            }

            val repository = CrashRepositoryProvider.getRepository(context, sdkInstance)

            val uid = repository.getUserUniqueId()

            if (uid.isNullOrEmpty()) {
                sdkInstance.logger.log(
                    message = {
                        "$tag onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, nothing to copy"
                    }
                )
                return
            }

            val existingIdentifiers = repository.getUserIdentifiers() ?: emptyMap()

            // An existing "uid" is never overwritten here, even when it differs from the stored
            // unique id.
            if (existingIdentifiers.containsKey("uid")) {
                sdkInstance.logger.log(
                    message = {
                        "$tag onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy."
                    }
                )
                return
            }

            val updatedIdentifiers = buildMap<String, String> {
                putAll(existingIdentifiers)
                put("uid", uid)
            }
            repository.storeUserIdentifiers(updatedIdentifiers)
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e,
                message = {
                    "$tag onRemoteConfigUpdate() : "
                }
            )
        }
    }

    /**
     * The identifier key is the alias when AttributeAliases maps the name, otherwise the name
     * itself; the value is the attribute value's toString.
     */
    fun onUserAttributeTracked(
        context: Context,
        attribute: UserAttribute,
        trackAttribute: () -> Unit
    ) {
        sdkInstance.logger.log(
            message = {
                "$tag onUserAttributeTracked(): $attribute"
            }
        )

        val forcedAlias = AttributeAliases.getAliasMap()[attribute.name]
        val alias = forcedAlias ?: attribute.name

        // A portfolio-restricted attribute is refused unless its key is "uid". trackAttribute is
        // not called, so the attribute itself is not tracked either.
        if (SdkUtils.isRestrictedAtPortfolioLevel(attribute) && alias != "uid") {
            sdkInstance.logger.log(
                2,
                message = {
                    "$tag onUserAttributeTracked(): ${attribute.name} can't be tracked as identifier at portfolio level"
                }
            )
            return
        }

        updateIdentifier(
            context, mapOf(
                alias to attribute.value.toString()
            ), trackAttribute
        )
    }


    /**
     * trackAttribute runs on the empty-input, first-set, merge and no-change paths, but an
     * exception thrown before it is reached skips it. Blank keys and blank values are both removed
     * first, so {"": "v", phone: " "} leaves nothing to store.
     */
    fun updateIdentifier(
        context: Context,
        incomingIdentity: Map<String, String>,
        trackAttribute: () -> Unit = {}
    ) {
        try {
            sdkInstance.logger.log(
                message = {
                    "$tag updateIdentifier() : incoming identifiers: $incomingIdentity"
                }
            )

            val repository = CrashRepositoryProvider.getRepository(context, sdkInstance)

            val storedIdentifiers = repository.getUserIdentifiers()

            sdkInstance.logger.log(
                logLevel = 4,
                messageBuilder = {
                    listOf(LogData("storedIdentifiers", Json.encodeToString(storedIdentifiers)))
                },
                message = log@{
                    return@log "$tag updateIdentifier() : stored identifiers:$storedIdentifiers"
                }
            )

            val updatedIdentifiers = incomingIdentity.filterKeys {
                !it.isBlank()
            }.filterValues {
                !it.isBlank()
            }

            if (updatedIdentifiers.isEmpty()) {
                sdkInstance.logger.log(
                    message = {
                        "$tag updateIdentifier() : No identifiers to update."
                    }
                )
                trackAttribute()
                return
            }

            // First set: the map is stored as given, "uid" is also copied to the unique id, and
            // onIdentifiersSet is notified.
            if (storedIdentifiers == null) {
                sdkInstance.logger.log(
                    message = {
                        "$tag updateIdentifier() : No identifiers set earlier."
                    }
                )

                CampaignTrackingMapper.batchData(context, sdkInstance)
                repository.storeUserIdentifiers(updatedIdentifiers)
                val uniqueId = updatedIdentifiers["uid"]
                if (uniqueId != null) {
                    repository.storeUserUniqueId(uniqueId)
                }
                trackAttribute()
                ChangeType.onIdentifiersSet(sdkInstance, updatedIdentifiers)
                CampaignTrackingMapper.syncData(
                    context,
                    sdkInstance,
                    SyncTrigger.USER_IDENTIFIER_SET_OR_UPDATE,
                    true
                )
                return
            }

            // Takes the merge path when some incoming key is missing from the stored map or maps
            // to a different value there.
            if (updatedIdentifiers.any { storedIdentifiers[it.key] != it.value }) {

                if (storedIdentifiers == updatedIdentifiers) {
                    return
                }

                sdkInstance.logger.log(
                    message = {
                        "$tag updateIdentity() : Identity will batch existing data and update identity."
                    }
                )

                CampaignTrackingMapper.batchData(context, sdkInstance)
                // The map from before the merge is saved as the previous identifiers before the
                // merged map replaces it.
                repository.storePreviousUserIdentifiers(storedIdentifiers)
                // Incoming values win on key clashes, and stored keys absent from the input are
                // kept. Example: stored {uid: "a", email: "x"} with incoming {email: "y"} gives
                // {uid: "a", email: "y"}; the unique id is not rewritten because the input has no
                // "uid".
                val newIdentity = buildMap<String, String> {
                    putAll(storedIdentifiers)
                    putAll(updatedIdentifiers)
                }

                sdkInstance.logger.log(
                    logLevel = 4,
                    messageBuilder = {
                        listOf(LogData("updatedIdentifiers", Json.encodeToString(newIdentity)))
                    },
                    message = log@{
                        return@log "$tag updateIdentifier() : update identifiers:$newIdentity"
                    }
                )

                sdkInstance.logger.log(
                    message = {
                        "$tag updateIdentifier() : Merged identifiers: $newIdentity"
                    }
                )

                repository.storeUserIdentifiers(newIdentity)
                val uniqueId = updatedIdentifiers["uid"]
                if (uniqueId != null) {
                    repository.storeUserUniqueId(uniqueId)
                }
                // Runs after the new identifiers and unique id are stored, and before the change
                // listener and the sync.
                trackAttribute()
                ChangeType.onIdentifiersUpdated(sdkInstance, newIdentity, storedIdentifiers)
                CampaignTrackingMapper.syncData(
                    context,
                    sdkInstance,
                    SyncTrigger.USER_IDENTIFIER_SET_OR_UPDATE,
                    true
                )
                return
            }
            // Reached when every incoming pair already matches the stored map, such as incoming
            // {email: "x"} against stored {uid: "a", email: "x"}.
            trackAttribute()

            sdkInstance.logger.log(
                message = {
                    "$tag updateIdentity() : All the set identities are already present, nothing to process"
                }
            )

        } catch (e: Throwable) {
            // Errors are logged and not rethrown, so a caller cannot tell a failed update from a
            // completed one.
            sdkInstance.logger.log(
                1,
                e,
                message = {
                    "$tag updateIdentifier() : "
                }
            )
        }
    }

}
