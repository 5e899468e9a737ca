/*
 * Declares one no-argument method, useOriginLoader, for implementers to supply.
 */
package ad.bridge;

public interface OriginLoader{
    void  useOriginLoader();

}
