package app.config

/**
 * The mutable configuration an SDK instance works with; it can be swapped after the instance is
 * built.
 */
class SdkConfig
