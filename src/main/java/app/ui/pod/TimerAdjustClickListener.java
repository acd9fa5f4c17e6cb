package app.ui.pod;

import android.view.View;

import app.databinding.TimerBaseBinding;
import kotlin.jvm.internal.Ref.LongRef;

/**
 * The minus (0) and plus (1) buttons of the sleep timer dialog. They change the minutes held in
 * delay by one, never below zero, and show the result.
 */
public final class TimerAdjustClickListener implements View.OnClickListener {
    public final LongRef delay;
    public final TimerBaseBinding binding;
    public final int action;

    public TimerAdjustClickListener(LongRef delay, TimerBaseBinding binding, int action) {
        this.delay = delay;
        this.binding = binding;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        delay.element = action == 0 ? Math.max(0, delay.element - 1) : delay.element + 1;
        binding.timerTextView.setText(delay.element + " min");
    }
}
