/*
 * Holds one long that callers change in place; toString gives its decimal text.
 */
package reflect;

import java.io.Serializable;

/**
 * A mutable long value.
 */
public final class LongRef implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
