package app.ui.pod;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;

import app.databinding.TimerBaseBinding;

/**
 * Counts down the running sleep timer in the dialog's card, once a second, and hides the card when
 * it ends.
 */
public final class SleepTimerCountdown extends CountDownTimer {
    public final TimerBaseBinding binding;

    public SleepTimerCountdown(TimerBaseBinding binding, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.binding = binding;
        // The dialog's views leave the window when it closes, and the countdown stops with them.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                cancel();
            }
        });
    }

    @Override
    public void onTick(long millis) {
        binding.remainingTimeView.setText(DateUtils.formatElapsedTime(millis / 1000));
    }

    @Override
    public void onFinish() {
        binding.timerCardView.setVisibility(View.GONE);
    }
}
