/*
 * One node of a size breakdown: a key, its size in bytes, and its child nodes.
 */
package app.diagnostics

data class SizeTree(
  val key: String,
  val totalSize: Int,
  val subTrees: List<SizeTree>
)
