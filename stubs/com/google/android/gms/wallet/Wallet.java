// Stand-in for play-services-wallet's Wallet entry point, which no registry serves here: only the members this app
// calls (gr.vallarel.widgets.LocationModule). The client it hands out is the PaymentsClient stand-in, whose payment
// requests always fail: Google Pay is not available.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    /** The client's options: the Google Pay environment (production or test). */
    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
