/*
 * Always maps to the GoToVideoUpload object; the RestAction is ignored.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToVideoUpload

object VideoUploadMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToVideoUpload {
        return GoToVideoUpload
    }
}
