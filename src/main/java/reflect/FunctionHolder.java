package reflect;

/**
 * Any class that wraps a {@code Function}.
 */
public interface FunctionHolder {
    /**
     * Returns wrapped function.
     */
    kotlin.Function<?> getFunction();
}
