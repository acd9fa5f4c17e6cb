package app.playback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.syrotix.minipod.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import logging.Logger;

/**
 * The string closeAction is the action list entry, the map key and the broadcast action in
 * createCustomActions, so change all three together.
 */
public final class CloseActionProvider implements PlayerNotificationManager.CustomActionReceiver {
    public final MediaSessionCallback owner;

    public CloseActionProvider(String actionName, MediaSessionCallback mediaSessionCallback) {
        this.owner = mediaSessionCallback;
    }

    @Override
    public List<String> getCustomActions(Player player) {
        return CollectionsKt.listOf("closeAction");
    }

    @Override
    public void onCustomAction(Player player, String action, Intent extras) {
        Logger.log("onCustomAction");
        // Playback stops before the home screen is shown.
        this.owner.onStop();
        // Leave the app by bringing the home screen to the front
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK lets startActivity run from a
        // context that is not an activity.
        intent.setFlags(335544320);
        this.owner.context.startActivity(intent);
    }

    public Map<String, NotificationCompat.Action> createCustomActions(Context context, int requestCode) {
        Intent intent = new Intent("closeAction").setPackage(context.getPackageName());
        // FLAG_CANCEL_CURRENT: an earlier pending intent with the same request code is cancelled
        // and replaced.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Pair<String, NotificationCompat.Action>[] pairs = new Pair[1];
        pairs[0] = new Pair<>("closeAction", new NotificationCompat.Action(R.drawable.ic_baseline_close_24, "closeAction", broadcast));
        Map<String, NotificationCompat.Action> map = new LinkedHashMap<>(MapsKt.mapCapacity(1));
        for (int index = 0; index < 1; index++) {
            Pair<String, NotificationCompat.Action> pair = pairs[index];
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
