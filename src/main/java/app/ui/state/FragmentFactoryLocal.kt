/*
 * Holds a static composition local of Marker whose default is DefaultFragmentFactory.
 * getFragmentFactoryLocal exposes it for providing and reading.
 */
package app.ui.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val fragmentFactoryLocal: ProvidableCompositionLocal<Marker> =
    staticCompositionLocalOf { createDefaultFragmentFactory() }

private fun createDefaultFragmentFactory(): Marker = DefaultFragmentFactory

fun getFragmentFactoryLocal(): ProvidableCompositionLocal<Marker> = fragmentFactoryLocal
