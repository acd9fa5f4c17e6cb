/*
 * Holds one boolean that callers read and write directly; toString gives "true" or "false".
 */
package reflect;

import java.io.Serializable;

/**
 * A mutable boolean value.
 */
public final class BooleanRef implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
