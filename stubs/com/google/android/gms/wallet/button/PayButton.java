// Stand-in for play-services-wallet's PayButton (not served here): the view that compose-pay-button's PayButton
// hosts. A plain button with the word "Google Pay" (dark or light as its theme asks); the tap goes to the click
// listener the app sets, as the real button's does. Google Pay itself is not available (see PaymentsClient).
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PayButton extends FrameLayout {

    /** ButtonConstants.ButtonTheme.LIGHT: a light button on a dark screen. */
    private static final int THEME_LIGHT = 2;

    private final TextView label;

    public PayButton(Context context) {
        super(context);
        label = new TextView(context);
        label.setText("Google Pay");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(ButtonOptions options) {
        boolean light = options.buttonTheme == THEME_LIGHT;
        GradientDrawable background = new GradientDrawable();
        background.setColor(light ? Color.WHITE : Color.BLACK);
        background.setStroke(1, Color.GRAY);
        background.setCornerRadius(options.cornerRadius);
        setBackground(background);
        label.setTextColor(light ? Color.BLACK : Color.WHITE);
    }
}
