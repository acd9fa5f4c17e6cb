/*
 * A multimap backed by an immutable map from each key to an immutable collection of its values,
 * with the total value count stored up front. asMap hands back the stored map. Values are read by
 * flattening its collections, and clearing or building lazy views throws.
 */
package collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableMap;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import collect.AbstractMultimap;
import collect.ImmutableCollection;

public abstract class ImmutableMultimap<K, V> extends AbstractMultimap<K, V> implements Serializable {

    public final transient ImmutableMap<K, ? extends ImmutableCollection<V>> map;
    /**
     * The total number of values across all keys, which size() returns without walking the
     * collections.
     */
    public final transient int count;

    @Override
    public Map asMap() {
        return map;
    }

    @Override
    public Iterator valueIterator() {
        return new MultimapValueIterator(this);
    }

    public ImmutableMultimap(ImmutableMap<K, ? extends ImmutableCollection<V>> map, int count) {
        this.map = map;
        this.count = count;
    }

    @Override
    public boolean containsValue(@NullableDecl Object obj) {
        // Null is answered false directly, before the inherited lookup runs.
        return obj != null && super.containsValue(obj);
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<K, Collection<V>> createAsMap() {
        // Throws if ever invoked. asMap() returns the stored map directly instead.
        throw new AssertionError("should never be called");
    }

    @Override
    public Set<K> createKeySet() {
        throw new AssertionError("unreachable");
    }

    @Override
    public int size() {
        return count;
    }

    public static class Builder<K,V> {
        /**
         * An insertion-ordered map, so keys keep the order in which they were first added.
         */
        public Map<K, Collection<V>> map = new LinkedHashMap<>();
    }
}
