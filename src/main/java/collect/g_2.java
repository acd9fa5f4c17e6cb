package collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Guava's AbstractMultimap, which is package-private there: the members ImmutableMultimap
 * overrides, and containsValue worked out from the asMap view.
 */
public abstract class g_2<K, V> {

    /**
     * asMap: each key with the collection of its values.
     */
    public abstract Map<K, Collection<V>> a();

    /**
     * containsValue: true when the values of any key contain value.
     */
    public boolean c(Object value) {
        for (Collection<V> collection : a().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public abstract void clear();

    /**
     * createAsMap.
     */
    public abstract Map<K, Collection<V>> l();

    /**
     * createKeySet.
     */
    public abstract Set<K> m();

    /**
     * valueIterator.
     */
    public abstract Iterator<V> o();

    public abstract int size();
}
