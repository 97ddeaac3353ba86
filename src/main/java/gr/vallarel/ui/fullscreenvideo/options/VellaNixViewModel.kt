/*
 * Plugs the VellaNix screen into MviViewModel by overriding createReducer with a VellaNixReducer
 * built over the injected ShortVideoDataSource.
 */
package gr.vallarel.ui.fullscreenvideo.options

import fp.VellaNixAction
import fp.VellaNixEffect
import fp.VellaNixReducer
import fp.VellaNixState
import ny.ShortVideoDataSource
import mvi.MviViewModel
import mvi.Reducer

class VellaNixViewModel(private val shortVideoDataSource: ShortVideoDataSource) :
    MviViewModel<VellaNixState, VellaNixAction, VellaNixEffect>() {

    override fun createReducer(): Reducer<VellaNixState, VellaNixAction, VellaNixEffect> =
        VellaNixReducer(shortVideoDataSource)
}
