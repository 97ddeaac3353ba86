/*
 * Singleton SectionsAction with no payload; every use is the same instance.
 */
package app.content

data object GetLastState : SectionsAction
