/*
 * Lets a reader read the pending object name as a value by changing the reader's state instead of
 * consuming input. A reader of type OooO0O0_2 takes its current map entry and pushes it back,
 * value first and key last. Any other reader has its peeked code swapped for a matching one, and
 * any other token throws.
 */
package app.json;

import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.OooO0O0_2;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.unsigned.OooO00o_2;

public final class JsonNamePromoter {
    public static JsonNamePromoter instance;

    // Makes the next object name readable as a string value.
    public static void promoteNameToValue(JsonStream reader) {
        if (reader instanceof OooO0O0_2) {
            // Tree reader: push the entry's value, then its key as a primitive.
            OooO0O0_2 treeReader = (OooO0O0_2) reader;
            treeReader.OooOoo0(5);
            Map.Entry entry = (Map.Entry) ((Iterator) treeReader.OooOooO()).next();
            treeReader.Oooo000(entry.getValue());
            treeReader.Oooo000(new JsonPrimitive((String) entry.getKey()));
        } else {
            int peeked = reader.peeked;
            // Zero means nothing has been peeked yet, so doPeek fills it in before the checks.
            if (peeked == 0) {
                peeked = reader.doPeek();
            }

            if (peeked == 13) {
                reader.peeked = 9;
            } else if (peeked == 12) {
                reader.peeked = 8;
            } else if (peeked == 14) {
                reader.peeked = 10;
            } else {
                throw new IllegalStateException("Expected a name but was " + OooO00o_2.OooOoo0(reader.peek()) + reader.locationString());
            }
        }
    }
}
