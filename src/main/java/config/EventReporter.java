/*
 * Sends a named analytics event as a network request. Each call builds a fresh parameter set: the
 * shared common parameters first, then the event name, then every non-empty caller entry. It sends
 * that set with the session token through a RequestTask. Any exception thrown while building or
 * sending is logged rather than passed to the caller.
 */
package config;

import app.deviceid.HeytapOaidProvider;

import app.util.OauthHelper;
import app.util.ActivityHelper;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import request.RequestTask;

import app.auth.ui.AuthSession;

import defaults.RequestDefaults;

import request.handler.RequestParams;

public abstract class EventReporter {
   /**
    * Static and mutable, so every report copies whatever this map holds when the call is made.
    */
   public static final HashMap commonParams = new HashMap();

   static {
      commonParams.put("pid", "111");
      commonParams.put("type", "1023");
      commonParams.put("device", "android");
   }

   public static void reportEvent(String eventName, HashMap params) {
      // An empty or null event name sends nothing.
      if (!TextUtils.isEmpty(eventName)) {
         try {
            RequestParams eventData = new RequestParams();
            eventData.params.putAll(commonParams);
            eventData.params.put("name", eventName);

            // Copy only entries whose key and value are both non-empty
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
               if (!TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue())) {
                  String key = (String)entry.getKey();
                  String value = (String)entry.getValue();
                  eventData.params.put(key, value);
               }
            }

            RequestTask task = new RequestTask(3, false);
            task.enabled = true;
            task.config = RequestDefaults.CONFIG;
            // The token is read from the session at send time, so a later login does not change
            // requests already built.
            task.token = AuthSession.getInstance().token;
            String url = ActivityHelper.decode("");
            HeytapOaidProvider options = new HeytapOaidProvider();
            options.enabled = true;
            task.execute(url, eventData, null, null, null, 0, options);
         } catch (Throwable throwable) {
            OauthHelper.logException(throwable);
         }
      }
   }
}
