package app.transport.backend;

import android.content.Context;

import app.di.Provider;

public final class BackendProviderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BackendContextFactory> backendProvider;

    public BackendProviderFactory(Provider<Context> contextProvider, Provider<BackendContextFactory> backendProvider) {
        this.contextProvider = contextProvider;
        this.backendProvider = backendProvider;
    }

    @Override
    public Object get() {
        // Builds a new BackendRegistry on every call, taking the backend factory from its provider
        // at that moment.
        return new BackendRegistry(contextProvider.get(), backendProvider.get());
    }
}
