/*
 * Provider whose kind picks what get builds: a creation context factory from a context and two
 * clocks, or a schema manager from a context, a name string and an int. Each get resolves its
 * providers and calls newInstance, and nothing is cached here.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class BackendFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final int kind;

    public BackendFactory(Provider contextProvider, Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // kind 0 builds the context factory, any other kind the database helper
        switch (kind) {
            case 0:
                // The clocks go in provider order, so swapping firstProvider and secondProvider
                // swaps their roles, and a provider of any other type fails the cast.
                return CreationContextFactory_Factory.newInstance(contextProvider.get(), (Clock) firstProvider.get(), (Clock) secondProvider.get());
            default:
                return SchemaManager_Factory.newInstance(contextProvider.get(), (String) firstProvider.get(), ((Integer) secondProvider.get()).intValue());
        }
    }
}
