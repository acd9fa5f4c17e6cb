/*
 * Passes the remaining time found under "remaining_time_key" to a callback. The value is null when
 * no bundle arrives and 0 when the bundle lacks the key. It has no Handler, so the callback runs
 * on whichever thread delivers the result.
 */
package app.ui.pod;

import android.os.Bundle;
import android.os.ResultReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RemainingTimeReceiver extends ResultReceiver {
    public final Function1<Long, Unit> callback;

    public RemainingTimeReceiver(Function1<? super Long, Unit> function1) {
        super(null);
        this.callback = (Function1<Long, Unit>) function1;
    }

    @Override // android.os.ResultReceiver
    public void onReceiveResult(int i, Bundle bundle) {
        super.onReceiveResult(i, bundle);
        this.callback.invoke(bundle == null ? null : Long.valueOf(bundle.getLong("remaining_time_key")));
    }
}
