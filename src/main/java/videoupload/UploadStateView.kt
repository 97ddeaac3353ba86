/*
 * View contract that extends BaseView with a single reset() call.
 */
package videoupload

import mvp.BaseView

interface UploadStateView: BaseView {

    fun reset()

}
