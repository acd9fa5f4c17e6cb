package app.subscription;

import b9.l_2;

import reflect.k_2;

import q8.j_2;

public final class IgnoreBooleanAction extends k_2 implements l_2 {
    public static final IgnoreBooleanAction INSTANCE = new IgnoreBooleanAction();

    /**
     * Unboxes the value and then discards it, so a null argument throws.
     */
    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        return j_2.a;
    }

    public IgnoreBooleanAction() {
        super(1);
    }
}
