package app.database

import sqlite.AgentFactory

/**
 * A delegate for handling database schema lifecycle.
 */
abstract class SchemaDelegate(
    val version: Int,
    val identityHash: String,
    val legacyIdentityHash: String,
) : DatabaseCallback {

    /**
     * Called when the database schema needs to be created.
     */
    abstract fun onCreate(connection: AgentFactory)

    /**
     * Drops all existing database tables.
     */
    abstract fun dropAllTables(connection: AgentFactory)

    /**
     * Called after the database has been opened.
     */
    abstract fun onOpen(connection: AgentFactory)

    /**
     * Hook called before migrations are applied.
     */
    abstract fun onPreMigrate(connection: AgentFactory)

    /**
     * Hook called after migrations are applied.
     */
    abstract fun onPostMigrate(connection: AgentFactory)

    /**
     * Handles database downgrade if needed.
     */
    abstract fun onDowngrade(connection: AgentFactory)

    /**
     * Validates the schema against the expected structure.
     * Returns a ValidationResult indicating whether the schema is valid.
     */
    abstract fun validateSchema(connection: AgentFactory): ValidationResult

    /**
     * Result of schema validation.
     */
    class ValidationResult(
        @JvmField val isValid: Boolean,
        @JvmField val expectedFoundMsg: String?,
    )
}
