package app.ui.pod;

import com.syrotix.minipod.ui.activity.BottomPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResetPlayerUiAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final String previousGuid;
    public final BottomPlayer player;

    public ResetPlayerUiAction(String str, BottomPlayer bottomPlayer) {
        super(1);
        previousGuid = str;
        player = bottomPlayer;
    }

    @Override
    public Unit invoke(Object newGuid) {
        // Clears seek bar, position, duration and progress only when the guid changed. Equal
        // guids, including two nulls, leave the UI untouched.
        if (!Intrinsics.areEqual((String) newGuid, previousGuid)) {
            player.getMainBinding().bottomSheet.seekBar.setProgress(0);
            player.getMainBinding().bottomSheet.timePlayedTextView.setText("");
            player.getMainBinding().bottomSheet.timeRemainingTextView.setText("");
            player.getMainBinding().bottomSheet.progressBar.setProgress(0);
        }
        return Unit.INSTANCE;
    }
}
