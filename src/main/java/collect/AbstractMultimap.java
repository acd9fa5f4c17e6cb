package collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Guava's AbstractMultimap, which is package-private there: the members ImmutableMultimap
 * overrides, and containsValue worked out from the asMap view.
 */
public abstract class AbstractMultimap<K, V> {

    /**
     * Each key with the collection of its values.
     */
    public abstract Map<K, Collection<V>> asMap();

    /**
     * True when the values of any key contain value.
     */
    public boolean containsValue(Object value) {
        for (Collection<V> collection : asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public abstract void clear();

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Set<K> createKeySet();

    public abstract Iterator<V> valueIterator();

    public abstract int size();
}
