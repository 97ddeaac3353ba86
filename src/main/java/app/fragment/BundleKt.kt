package app.fragment

import android.os.Bundle

/**
 * Each action receives the same builder in argument order, so later actions can overwrite keys set
 * by earlier ones.
 */
inline fun bundleOf(vararg actions: BundleBuilder.() -> BundleBuilder): Bundle =
    BundleBuilder().apply { actions.forEach { action -> action(this) } }.bundle

/**
 * [BundleBuilder.build] with one modifier, written as a lambda that gets the builder and returns the one whose bundle
 * is the result.
 */
fun buildBundle(modifier: BundleBuilder.BundleModifier): Bundle = BundleBuilder.build(modifier)
