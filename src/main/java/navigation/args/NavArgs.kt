/*
 * Abstract key lookup over navigation arguments: presence check and untyped read.
 */
package navigation.args

abstract class NavArgs {

    abstract fun containsKey(key: String): Boolean

    abstract fun readValue(key: String): Any?
}
