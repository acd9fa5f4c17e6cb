package reflect;

/**
 * Any class that wraps a {@code Function}.
 */
public interface FunctionHolder {
    /**
     * Returns wrapped function.
     */
    core.Function<?> getFunction();
}
