/*
 * Empty formatter contract; because T is declared in, a Formatter<Any> can be used where a
 * Formatter<String> is expected.
 */
package formatting

interface Formatter<in T>
