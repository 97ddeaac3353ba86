/*
 * Material slider listener holding a flag, a Kotlin three-argument handler, a RangeSlider and a
 * timestamp, all fixed at construction. Each change is forwarded together with them to
 * RangeSliderKtKt.debounceChange.
 */
package app.view.ktx;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

public final class RangeSliderChangeListener implements BaseOnChangeListener {
    public final boolean flag;
    public final kotlin.jvm.functions.Function3 sliderHandler;
    public final RangeSlider rangeSlider;
    public final long eventTimestamp;

    public RangeSliderChangeListener(boolean flag, kotlin.jvm.functions.Function3 sliderHandler, RangeSlider rangeSlider, long eventTimestamp) {
        this.flag = flag;
        this.sliderHandler = sliderHandler;
        this.rangeSlider = rangeSlider;
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final void onValueChange(Object obj, float value, boolean fromUser) {
        // The event source must be a RangeSlider, or this cast throws ClassCastException.
        handleValueChange((RangeSlider) obj, value, fromUser);
    }

    /** Passes the captured values together with the change to the shared handler. */
    public final void handleValueChange(RangeSlider slider, float value, boolean fromUser) {
        // Both the captured rangeSlider and the slider from the event are passed on; they are not
        // compared here.
        RangeSliderKtKt.debounceChange(rangeSlider, eventTimestamp, flag, sliderHandler, slider, value, fromUser);
    }
}
