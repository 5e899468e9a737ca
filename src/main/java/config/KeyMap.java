/*
 * Replaces the raw entries of decodedValues with their decoded keys and values, keeping insertion
 * order. It then copies the first two decoded entries into cache.
 */
package config;

import app.util.ActivityHelper;

import java.util.LinkedHashMap;
import java.util.Set;

public abstract class KeyMap {
   public static LinkedHashMap decodedValues = new LinkedHashMap(6);
   public static final LinkedHashMap cache = new LinkedHashMap(2);

   static {
      decodedValues.put("", "");
      decodedValues.put("", "");
      decodedValues.put("", "");
      decodedValues.put("", "");
      decodedValues.put("", "");
      decodedValues.put("", "");
      
      // Decoding goes into a separate map because the map being iterated cannot be changed during
      // the loop.
      LinkedHashMap<String, String> decoded = new LinkedHashMap<>(6);
      
      // Decode keys and values
      for (String key : (Set<String>) decodedValues.keySet()) {
         decoded.put(ActivityHelper.decode(key), ActivityHelper.decode((String)decodedValues.get(key)));
      }
      // The field is not final, so the raw map can be swapped for the decoded one.
      decodedValues = decoded;
      
      // Populate cache with first two keys
      Object[] keys = decodedValues.keySet().toArray();
      cache.put(keys[0].toString(), (String)decodedValues.get(keys[0]));
      cache.put(keys[1].toString(), (String)decodedValues.get(keys[1]));
   }
}
