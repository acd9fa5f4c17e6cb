/*
 * Shows the sleep-timer dialog, given the time left on any running timer. A LongRef shared by the
 * minus, plus and Set buttons carries the chosen value. Set passes it through DialogClickListener
 * to TimerCommandSender, which sends it to the media controller. A countdown card appears only
 * when a non-negative time left is passed in.
 */
package app.ui.pod;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.syrotix.minipod.R;
import com.syrotix.minipod.ui.activity.BottomPlayer;

import app.databinding.TimerBaseBinding;
import app.ui.ViewHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import java.util.Objects;

public final class SleepTimerDialog extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BottomPlayer player;

    public SleepTimerDialog(BottomPlayer bottomPlayer) {
        super(1);
        player = bottomPlayer;
    }

    @Override
    public Unit invoke(Object o) {
        // Null or negative means no timer is running. Zero still shows the countdown card.
        Long d = (Long) o;
        PodDialogs dialogs = player.getDialogsValue();
        Function1 cb = new TimerCommandSender(player);
        // Throws if the player's dialogs are missing. The callback has already been created by
        // then.
        Objects.requireNonNull(dialogs);
        // Starts at 0 and is read only when Set is pressed, so whatever value the adjust buttons
        // leave here is what gets sent.
        LongRef longRef = new LongRef();
        TimerBaseBinding inflate = (TimerBaseBinding) DataBindingUtil.inflate(dialogs.inflater, R.layout.timer_layout, dialogs.parent, false);
        LottieAnimationView timeHourglass = inflate.hourglassAnimation;
        ViewHelpers.setSoftwareRenderMode(timeHourglass);
        // The last argument selects the button: 0 for minus, 1 for plus. Both buttons receive the
        // same LongRef and binding.
        inflate.minusButton.setOnClickListener(new TimerAdjustClickListener(longRef, inflate, 0));
        inflate.plusButton.setOnClickListener(new TimerAdjustClickListener(longRef, inflate, 1));
        if (d == null || d.longValue() < 0) {
            inflate.timerCardView.setVisibility(View.GONE);
        } else {
            new SleepTimerCountdown(inflate, d).start();
        }
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(dialogs.getContext(), 0).setView(inflate.getRoot());
        builder.setTitle("Sleep Timer");
        builder.setPositiveButton("Set", new DialogClickListener(cb, longRef));
        DialogDismissListener dialogDismissListener = DialogDismissListener.INSTANCE;
        // The Cancel listener is never given the LongRef or the callback, so pressing Cancel sends
        // nothing.
        builder.setNegativeButton("Cancel", dialogDismissListener);
        builder.show();
        return Unit.INSTANCE;
    }
}
