/*
 * Builds a CacheBundle from an Android Context and hands out one shared container through
 * getInstance. createComponent works in order: it makes the storage provider first, then the
 * config cache and provider sets that read it, then a ClientSettings and two ComponentSets that
 * are combined into clientProviders. The context field must be assigned before createComponent,
 * describe or newFactory is used.
 */
package app.injection;

import app.util.ClientSettings;

import android.content.Context;

import app.cast.controls.CastChannelRegistry.AdapterUtils;

import factory.ComponentFactory;
import factory.FactoryRequest;
import factory.FeedBidHolder;
import factory.ViewFactory;

import cache.CacheBundle;
import cache.ConfigKeys;
import cache.ProviderSet;

import cacheentry.CacheEntryFactory;

import component.ComponentSet;

import config.ConfigCache;

import services.ServiceRegistry;

import storage.StorageKeys;
import storage.StorageProvider;

import app.ads.bridge.ListenerBridge;

import app.device.DeviceInfoHolder;

public final class AppContainer implements ComponentFactory {
    public static AppContainer instance;
    public Context context;

    /**
     * Creates the instance on the first call and returns that same one afterwards; context is not
     * set here, so callers must assign it.
     */
    public static AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer();
        }
        return instance;
    }

    public CacheBundle createComponent() {
        // Every part built below depends on the context through StorageProvider, so a missing
        // context throws before any partial bundle is made.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            CacheBundle bundle = new CacheBundle();

            bundle.keyStore = StorageKeys.wrap(ConfigKeys.defaultKey);
            // Assigned before the configCache and providers lines because both read
            // bundle.storageProvider.
            bundle.storageProvider = new StorageProvider(context);
            bundle.configCache = StorageKeys.wrap(new ConfigCache(bundle.storageProvider, new CacheEntryFactory(bundle.storageProvider, 0), 14));
            bundle.providers = StorageKeys.wrap(new ProviderSet(new CacheEntryFactory(bundle.storageProvider, 1), new ListenerBridge(bundle.storageProvider, 14)));

            ComponentSet registry = new ComponentSet(bundle.storageProvider, bundle.providers, new DeviceInfoHolder(18));

            // Uses bundle fields that must already be set above; bundle.providers is passed twice.
            ProviderSet providers = new ProviderSet(bundle.keyStore, bundle.configCache, registry, bundle.providers, bundle.providers);
            ClientSettings settings = new ClientSettings();
            settings.storage = bundle.storageProvider;
            settings.cache = bundle.configCache;
            settings.providers = bundle.providers;
            settings.components = registry;
            settings.keys = bundle.keyStore;
            settings.fallbackProviders = bundle.providers;
            settings.imagePool = ServiceRegistry.imagePool;
            settings.resources = ServiceRegistry.resources;
            settings.extras = bundle.providers;

            ComponentSet registry2 = new ComponentSet(bundle.keyStore, bundle.providers, registry, bundle.providers);

            // Final step: wraps the provider set, settings and second registry into
            // clientProviders before the bundle is returned.
            bundle.clientProviders = StorageKeys.wrap(new ProviderSet(providers, settings, registry2));

            return bundle;
        }
    }

    public String describe() {
        return AdapterUtils.getSetting(null, context);
    }

    @Override
    public ViewFactory newFactory(FactoryRequest factoryRequest) {
        // The request argument is not used; each call returns a new FeedBidHolder built on the
        // current context.
        return new FeedBidHolder(context, 2);
    }
}
