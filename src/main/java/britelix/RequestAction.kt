/*
 * An action carrying one ApiDefinedRequest for BriteLixHandler to execute.
 */
package britelix

import vallarel.sdk.domain.entities.request.ApiDefinedRequest

class RequestAction(val request: ApiDefinedRequest)
