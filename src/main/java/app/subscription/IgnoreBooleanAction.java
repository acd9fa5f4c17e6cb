/*
 * A single-argument callback that unboxes a Boolean, discards it and returns Unit.
 */
package app.subscription;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IgnoreBooleanAction extends Lambda implements Function1 {
    /**
     * One shared instance, since the callback holds no state.
     */
    public static final IgnoreBooleanAction INSTANCE = new IgnoreBooleanAction();

    /**
     * A null argument fails on unboxing with NullPointerException, and a non-Boolean argument
     * fails with ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        return Unit.INSTANCE;
    }

    public IgnoreBooleanAction() {
        super(1);
    }
}
