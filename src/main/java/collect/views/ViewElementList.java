/*
 * Iterator over a CompactArrayMap's positions. `kind` picks whether each position yields a key, an
 * entry view or a value.
 */
package collect.views;

public final class ViewElementList extends IndexedIterator {
    public final int kind;
    public final CompactArrayMap source;

    public ViewElementList(CompactArrayMap paired, int i) {
        super(paired);
        this.kind = i;
        this.source = paired;
    }

    // kind 0 yields keys, 1 yields entries, anything else yields values.
    @Override
    public final Object elementAt(int i) {
        switch (this.kind) {
            case 0:
                return this.source.keyArray()[i];
            case 1:
                // A new MapEntryView bound to the map and this index is built on every call.
                return new MapEntryView(this.source, i);
            default:
                // Any kind other than 0 or 1 falls through to values.
                return this.source.valueArray()[i];
        }
    }
}
