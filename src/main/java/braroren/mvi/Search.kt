/*
 * Action that carries the search text typed by the user, wrapped as a JVM inline value class.
 */
package braroren.mvi

import kotlin.jvm.JvmInline

@JvmInline
value class Search(val query: String) : BraroRenAction
