/*
 * Base for function objects with a fixed arity stored at construction; toString defers to the
 * factory held by Reflection.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class Lambda<R> implements FunctionWithArity<R>, Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String result = Reflection.factory.renderLambdaToString(this);
        // A null rendering throws here rather than being returned.
        Intrinsics.checkNotNullExpressionValue(result, "Reflection.renderLambdaToString(this)");
        return result;
    }
}
