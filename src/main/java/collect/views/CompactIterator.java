/*
 * Fail-fast iterator over a CompactArraySet's element array, read in index order below
 * `elementCount`. Removal goes through the owning set and then steps the position back one slot.
 */
package collect.views;

import app.storage.CommonUtils;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CompactIterator implements Iterator {
    public int expectedModCount;
    public int nextIndex;
    public int lastIndex;
    public final CompactArraySet owner;

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    public CompactIterator(CompactArraySet compactHashMap) {
        this.owner = compactHashMap;
        this.expectedModCount = compactHashMap.modCount;
        // An empty owner starts at -1, so `hasNext` is false at once.
        this.nextIndex = compactHashMap.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final Object next() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.lastIndex = this.nextIndex;
        var obj = this.owner.elements()[this.nextIndex];
        // With `elementCount` 3, reading index 2 moves the position to 3, which becomes -1 and
        // ends the iteration.
        this.nextIndex = ++this.nextIndex >= this.owner.elementCount ? -1 : this.nextIndex;
        return obj;
    }

    @Override
    public final void remove() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // A second remove without a `next()` in between fails here, because `lastIndex` is reset
        // to -1.
        CommonUtils.checkState(this.lastIndex >= 0, "no calls to next() since the last call to remove()");
        // Matches the mod count step the owner applies on removal.
        this.expectedModCount += 32;
        this.owner.remove(this.owner.elements()[this.lastIndex]);
        // The slot just removed from is read again next. At the end, -1 becomes -2 and `hasNext`
        // stays false.
        this.nextIndex = --this.nextIndex;
        this.lastIndex = -1;
    }
}
