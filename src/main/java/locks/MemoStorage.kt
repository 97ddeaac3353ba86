/*
 * A marker interface with no members, parameterized by K and V.
 */
package locks

interface MemoStorage<K, V>
