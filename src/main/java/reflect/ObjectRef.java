/*
 * Holds one value of type T that callers replace directly; toString prints "null" when the value
 * is null.
 */
package reflect;

import java.io.Serializable;

/**
 * A mutable object value.
 */
public final class ObjectRef<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
