/*
 * Hands the string under "uri_key" in a result to a callback. A null bundle and a missing key both
 * arrive as null. It has no Handler, so the callback runs on the thread that delivers the result.
 */
package app.ui.pod;

import android.os.Bundle;
import android.os.ResultReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UriResultReceiver extends ResultReceiver {
    public final Function1<String, Unit> callback;

    public UriResultReceiver(Function1<? super String, Unit> function1) {
        super(null);
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override // android.os.ResultReceiver
    public void onReceiveResult(int i, Bundle bundle) {
        super.onReceiveResult(i, bundle);
        this.callback.invoke(bundle == null ? null : bundle.getString("uri_key"));
    }
}
