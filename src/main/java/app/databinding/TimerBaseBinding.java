/*
 * Holds the timer panel's views as final fields set once by the constructor: an hourglass
 * animation, a card, minus and plus text buttons, a remaining-time text and a timer text.
 * Subclasses must pass them in the constructor's parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TimerBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView hourglassAnimation;
    @NonNull
    public final androidx.cardview.widget.CardView timerCardView;
    @NonNull
    public final android.widget.TextView minusButton;
    @NonNull
    public final android.widget.TextView plusButton;
    @NonNull
    public final android.widget.TextView remainingTimeView;
    @NonNull
    public final android.widget.TextView timerTextView;

    /**
     * The first three arguments go to ViewDataBinding; _localFieldCount is the number of observed
     * fields, which TimerBinding passes as zero.
     */
    public TimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.airbnb.lottie.LottieAnimationView hourglassAnimation
            , androidx.cardview.widget.CardView timerCardView
            , android.widget.TextView minusButton
            , android.widget.TextView plusButton
            , android.widget.TextView remainingTimeView
            , android.widget.TextView timerTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourglassAnimation = hourglassAnimation;
        this.timerCardView = timerCardView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.remainingTimeView = remainingTimeView;
        this.timerTextView = timerTextView;
    }
}
