/*
 * Immutable key that wraps a required, non-null name. Two instances are equal exactly when their
 * names are equal, which makes the type usable as a hash map key.
 */
package encoding2;

public final class Encoding {
    public final String name;

    public Encoding(final String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        final Encoding key = (Encoding) o;
        return name.equals(key.name);
    }

    @Override
    public int hashCode() {
        // Equal names give equal string hashes, so XOR with one fixed constant keeps hashCode
        // consistent with equals.
        return name.hashCode() ^ 0xF4243;
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\""
                + name
                + "\"}";
    }
}
