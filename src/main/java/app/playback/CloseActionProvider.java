package app.playback;

import a8.r_2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syrotix.minipod.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import logging.Logger;

import x3.v0_2;

/**
 * The string closeAction is the action list entry, the map key and the broadcast action in c, so
 * change all three together.
 */
public final class CloseActionProvider implements l5.d_2.c_2 {
    public final MediaSessionCallback owner;

    public CloseActionProvider(String actionName, MediaSessionCallback mediaSessionCallback) {
        this.owner = mediaSessionCallback;
    }

    @Override
    public List<String> a(v0_2 player) {
        return r_2.w(new String[]{"closeAction"});
    }

    @Override
    public void b(v0_2 player, String action, Intent extras) {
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

    public Map<String, b0.h_2> c(Context context, int requestCode) {
        Context context2 = context;
        Intent packageName = new Intent("closeAction").setPackage(context2.getPackageName());
        // 268435456 is FLAG_CANCEL_CURRENT, so an earlier pending intent with the same request
        // code is cancelled and replaced.
        PendingIntent broadcast = PendingIntent.getBroadcast(context2, requestCode, packageName, 268435456);
        Pair<String, b0.h_2>[] pairs = new Pair[1];
        pairs[0] = new Pair<>("closeAction", new b0.h_2(R.drawable.ic_baseline_close_24, "closeAction", broadcast));
        Map<String, b0.h_2> map = new LinkedHashMap<>(r_2.u(1));
        for (int index = 0; index < 1; index++) {
            Pair<String, b0.h_2> pair = pairs[index];
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
