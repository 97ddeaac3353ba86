/*
 * A single stateless object serving as BriteLixHandler's state type.
 */
package britelix

object Sentinel
