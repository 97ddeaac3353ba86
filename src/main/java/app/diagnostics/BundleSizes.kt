/*
 * Measures a bundle by writing it into a pooled Parcel and reading the data size. buildSizeTree
 * uses this to split a bundle into per-key sizes: it removes the caller's keys one at a time, then
 * restores them from a copy.
 */
package app.diagnostics

import android.os.Bundle
import android.os.Parcel

fun measureBundleSize(bundle: Bundle): Int {
  val parcel = Parcel.obtain()
  try {
    parcel.writeBundle(bundle)
    return parcel.dataSize()
  } finally {
    parcel.recycle()
  }
}

fun buildSizeTree(bundle: Bundle): SizeTree {
  val subTress = ArrayList<SizeTree>(bundle.size())
  val mainBundleCopy = Bundle(bundle)
  try {
    var totalBytes = measureBundleSize(bundle)
    // A key's size is how much the parcel shrinks once that key is removed.
    mainBundleCopy.keySet().forEach { key ->
      bundle.remove(key)
      val totalBytesPrev = totalBytes
      totalBytes = measureBundleSize(bundle)
      // If the parcel is 120 bytes before a key is removed and 80 after, that key gets a size of
      // 40.
      subTress.add(SizeTree(key = key, totalSize = totalBytesPrev - totalBytes, subTrees = emptyList()))
    }
  } finally {
    bundle.putAll(mainBundleCopy)
  }

  val totalSize = measureBundleSize(bundle)

  return SizeTree(key = "Bundle${System.identityHashCode(bundle)}", totalSize = totalSize, subTress)
}
