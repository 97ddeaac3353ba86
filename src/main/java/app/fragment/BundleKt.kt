package app.fragment

import android.os.Bundle

/**
 * The action gets the builder both as receiver and as its argument, so callers write either
 * `bundleOf({ putX(..) })` or `bundleOf { b -> b.put(key, value) }`.
 */
inline fun bundleOf(action: BundleBuilder.(BundleBuilder) -> Unit): Bundle =
    BundleBuilder().apply { action(this) }.bundle

/**
 * [BundleBuilder.build] with one modifier, written as a lambda that gets the builder and returns the one whose bundle
 * is the result.
 */
fun buildBundle(modifier: BundleBuilder.BundleModifier): Bundle = BundleBuilder.build(modifier)
