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
