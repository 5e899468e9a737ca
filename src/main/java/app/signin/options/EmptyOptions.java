/*
 * Provides a shared ApiOptions value that carries no settings. Any two EmptyOptions objects
 * compare equal through fixed comparisons that never read instance state, and every instance has
 * the same constant hash, so equals and hashCode stay consistent.
 */
package app.signin.options;

import java.util.Arrays;

import api.client.ApiOptions;

import app.service.Preconditions;

public final class EmptyOptions implements ApiOptions {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        return Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so the hash is the same for every instance.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

}
