package common;

/**
 * Base of function.base.LambdaBase, which hands it two ints: arity and flags.
 */
public abstract class IntPairBase {
    public final int arity;
    public final int flags;

    public IntPairBase(int arity, int flags) {
        this.arity = arity;
        this.flags = flags;
    }
}
