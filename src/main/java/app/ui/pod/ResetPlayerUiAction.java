package app.ui.pod;

import com.syrotix.minipod.ui.activity.BottomPlayer;

import functions.Function1;
import intrinsics.IntrinsicsKt;
import core.Unit;
import reflect.Lambda;

public final class ResetPlayerUiAction extends Lambda implements Function1 {
    public final String previousGuid;
    public final BottomPlayer player;

    public ResetPlayerUiAction(String str, BottomPlayer bottomPlayer) {
        super(1);
        previousGuid = str;
        player = bottomPlayer;
    }

    @Override
    public Object invoke(Object newGuid) {
        // Clears seek bar, position, duration and progress only when the guid changed. Equal
        // guids, including two nulls, leave the UI untouched.
        if (!IntrinsicsKt.areEqual((String) newGuid, previousGuid)) {
            player.binding.playerLayout.seekBar.setProgress(0);
            player.binding.playerLayout.positionText.setText("");
            player.binding.playerLayout.durationText.setText("");
            player.binding.playerLayout.progressBar.setProgress(0);
        }
        return Unit.INSTANCE;
    }
}
