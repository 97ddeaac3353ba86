package vallarel.sdk.domain.entities.loyalty

import android.os.Parcelable

// Implemented by LoyaltyRedemptionInfo and LoyaltyRedemptionInfoLowBalance
sealed interface LoyaltyRedemption : Parcelable
