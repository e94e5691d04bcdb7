/*
 * Provider that builds a MetadataBackendRegistry on each get from the context and
 * backendProvider's value, resolving both only when asked.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;

import javax.inject.Provider;

public final class BackendProviderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<?> backendProvider;

    public BackendProviderFactory(Provider<Context> contextProvider, Provider<?> backendProvider) {
        this.contextProvider = contextProvider;
        this.backendProvider = backendProvider;
    }

    @Override
    public Object get() {
        return MetadataBackendRegistry_Factory.newInstance(contextProvider.get(), backendProvider.get());
    }
}
