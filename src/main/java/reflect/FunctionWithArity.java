package reflect;

/**
 * TypeIntrinsics.asFunction checks these objects by getArity() rather than by FunctionN interface.
 */
public interface FunctionWithArity<R> extends kotlin.jvm.internal.FunctionBase<R> {

    /**
     * Returns the arity of the function (the number of expected parameters)
     */
    public int getArity();
}
