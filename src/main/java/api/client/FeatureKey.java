/*
 * Pairs an ApiKey with a Feature as a value whose equality, hash and text form all come from both
 * fields, so it can serve as a map or set key.
 */
package api.client;

import com.google.android.gms.common.Feature;

import app.service.CastUtils;

import java.util.Arrays;

public final class FeatureKey {
    public final ApiKey key;
    public final Feature feature;

    public FeatureKey(ApiKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof FeatureKey)) {
            return false;
        }
        FeatureKey other = (FeatureKey) o;
        return CastUtils.Preconditions.equal(key, other.key) &&
                CastUtils.Preconditions.equal(feature, other.feature);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts a null field as 0, so a pair with a missing part still hashes.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        CastUtils.ToStringHelper helper = new CastUtils.ToStringHelper(this);
        helper.add(key, "key");
        helper.add(feature, "feature");
        return helper.toString();
    }
}
