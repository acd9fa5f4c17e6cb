package collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableMap;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import collect.g_2;
import collect.p_2;

public abstract class ImmutableMultimap<K, V> extends g_2<K, V> implements Serializable {

    public final transient ImmutableMap<K, ? extends p_2<V>> map;
    /**
     * Total number of key-value entries, returned by size(). This is not the number of keys.
     */
    public final transient int count;

    @Override
    public Map a() {
        return map;
    }

    @Override
    public Iterator o() {
        // Yields every value of every key, one key after another.
        return new MultimapValueIterator(this);
    }

    public ImmutableMultimap(ImmutableMap<K, ? extends p_2<V>> map, int count) {
        this.map = map;
        this.count = count;
    }

    @Override
    public boolean c(@NullableDecl Object obj) {
        // Null is never contained, so it is rejected before delegating.
        return obj != null && super.c(obj);
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<K, Collection<V>> l() {
        // Throws if ever invoked. a() returns the stored map directly instead.
        throw new AssertionError("should never be called");
    }

    @Override
    public Set<K> m() {
        throw new AssertionError("unreachable");
    }

    @Override
    public int size() {
        return count;
    }

    public static class Builder<K,V> {
        public Map<K, Collection<V>> map = new LinkedHashMap<>();
    }
}
