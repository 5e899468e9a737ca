/*
 * Holds one process-wide AppClient in a static singleton, and getClient builds it on the first
 * call under the singleton's lock, then returns that same object afterwards.
 */
package app.holder;

import HandlerHolder.AppClient;

import android.content.Context;

public final class ClientHolder
{
    public static final ClientHolder instance;
    public AppClient client;

    static 
    {
        instance = new ClientHolder();
    }

    public ClientHolder()
    {
        this.client = null;
    }

    /** Lazily creates the shared client, preferring the application context. */
    public static AppClient getClient(Context context)
    {
        synchronized (instance)
        {
            if (instance.client == null)
            {
                Context appContext = context.getApplicationContext();
                // If no application context is available, the given context itself is used.
                if (appContext == null) {
                    appContext = context;
                }

                instance.client = new AppClient(appContext, 3);
            }

            return instance.client;
        }
    }
}
