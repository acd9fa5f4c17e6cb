/*
 * Callback given the media URI the player had before. When that URI differs from the captured
 * media URL, it blanks the bottom sheet's seek bar, elapsed and remaining times, and progress bar.
 */
package app.ui.pod;

import com.syrotix.minipod.ui.activity.BottomPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResetPlayerUiAction extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * The URL being switched to, captured when the callback is created.
     */
    public final String mediaUrl;
    public final BottomPlayer player;

    public ResetPlayerUiAction(String url, BottomPlayer bottomPlayer) {
        super(1);
        mediaUrl = url;
        player = bottomPlayer;
    }

    @Override
    public Unit invoke(Object previousUri) {
        // Clears seek bar, position, duration and progress only when the URI changed. Equal
        // URIs, including two nulls, leave the UI untouched.
        if (!Intrinsics.areEqual((String) previousUri, mediaUrl)) {
            player.getMainBinding().bottomSheet.seekBar.setProgress(0);
            player.getMainBinding().bottomSheet.timePlayedTextView.setText("");
            player.getMainBinding().bottomSheet.timeRemainingTextView.setText("");
            player.getMainBinding().bottomSheet.progressBar.setProgress(0);
        }
        return Unit.INSTANCE;
    }
}
