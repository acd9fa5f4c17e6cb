/*
 * Abstract base that only forwards its arity and flags values to IntPairBase's constructor.
 */
package function.base;

import common.IntPairBase;

public abstract class LambdaBase extends IntPairBase {
    public LambdaBase(int arity, int flags) {
        super(arity, flags);
    }
}
