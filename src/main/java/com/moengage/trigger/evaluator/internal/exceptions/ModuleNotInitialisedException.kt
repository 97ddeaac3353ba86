package com.moengage.trigger.evaluator.internal.exceptions

/**
 * Thrown by ModuleCacheManager when a campaign module is used before it was registered for
 * evaluation.
 */
internal class ModuleNotInitialisedException : Exception("Campaign module not initialised")
