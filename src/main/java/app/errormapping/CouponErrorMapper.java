/*
 * Maps 404 to a coupon-not-found exception, 422 to the message of the "coupon_error" field, and
 * returns null for any other status.
 */
package app.errormapping;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.SKZError;

public class CouponErrorMapper extends ErrorMapper {
    @Override
    public ApiException mapError(SKZError error) {
        switch (error.statusCode) {
            case 404:
                return ApiException.couponNotFound();
            case 422:
                return ApiException.fromApiErrorField(error, "coupon_error");
            default:
                return null;
        }
    }
}
