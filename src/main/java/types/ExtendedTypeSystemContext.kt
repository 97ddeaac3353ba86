/*
 * Extends TypeSystemContext without adding members, so it has exactly the same contract.
 */
package types

interface ExtendedTypeSystemContext : TypeSystemContext
