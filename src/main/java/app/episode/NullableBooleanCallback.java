/*
 * Adapts a Boolean callback to accept a nullable Integer. It passes true for any non-null value,
 * including 0, and false for null.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullableBooleanCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Function1<Boolean, Unit> callback;

    public NullableBooleanCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Unit invoke(Integer obj) {
        this.callback.invoke(Boolean.valueOf(obj != null));
        return Unit.INSTANCE;
    }
}
