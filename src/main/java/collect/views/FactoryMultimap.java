/*
 * Multimap backed by a caller-supplied map. Each key's value collection is created by a settable
 * supplier, and the key and map views are chosen to match the backing map's ordering type.
 */
package collect.views;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

import base.ValueSupplier;

public final class FactoryMultimap extends MapBackedMultimap {
    /**
     * The constructor does not set this field, so it must be assigned before the first collection
     * is created.
     */
    public transient ValueSupplier factory;

    @Override
    public final Collection<Object> createCollection() {
        // The supplier must return a List, or the cast fails at runtime.
        return (List) this.factory.get();
    }

    // Picks the view type that keeps the ordering guarantees of the backing map.
    @Override
    public final Map<Object, Collection<Object>> createAsMap() {
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap.
        // In the other order, navigable maps would get only the sorted view.
        return backingMap instanceof NavigableMap
                ? new NavigableAsMapView(this, (NavigableMap<Object, ?>)backingMap) :
                backingMap instanceof SortedMap
                        ? new SortedAsMapView(this, (SortedMap<Object, ?>)backingMap)
                        : new AsMapView(this, backingMap);
    }

    @Override
    public final Set<Object> createKeySet() {
        // Uses the same test order as `createAsMap`, so the key set offers the same ordering
        // operations as the map view.
        return backingMap instanceof NavigableMap
                ? new NavigableKeySetView(this, (NavigableMap<Object, ?>)backingMap)
                : backingMap instanceof SortedMap
                        ? new SortedKeySetView(this, (SortedMap<Object, ?>)backingMap)
                        : new KeySetView(this, backingMap);
    }

    public FactoryMultimap(Map map) {
        super(map);
    }
}
