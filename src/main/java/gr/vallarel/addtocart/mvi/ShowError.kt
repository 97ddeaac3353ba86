package gr.vallarel.addtocart.mvi

import android.os.Parcelable
import androidx.compose.runtime.Stable
import app.addtocart.AddToCartSideEffect
import app.api.ApiException
import kotlinx.parcelize.Parcelize

/**
 * Wrapper class representing occurred errors of the
 * [AddToCartButton]
 *
 * @property skzError a custom exception object which holds information about the error
 * @property addToCartSource generally the source that caused an error
 * @property action holds the preserved state before the error occurred
 */
@Parcelize
@Stable
data class ShowError(
    val skzError: ApiException,
    val addToCartSource: AddToCartSource,
    val action: AddToCartAction?
) : AddToCartSideEffect, Parcelable
