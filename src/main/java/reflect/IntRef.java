/*
 * Holds one int that callers change in place; toString gives its decimal text.
 */
package reflect;

import java.io.Serializable;

/**
 * A mutable int value.
 */
public final class IntRef implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
