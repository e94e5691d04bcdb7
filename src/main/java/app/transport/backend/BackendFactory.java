package app.transport.backend;

import android.content.Context;

import app.di.Provider;
import app.transport.storage.DatabaseHelper;
import app.transport.time.Clock;

/**
 * One provider class serves two bindings, chosen by kind.
 */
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
                // firstProvider and secondProvider must supply Clock for kind 0 and String and
                // Integer otherwise, or the casts throw ClassCastException.
                return new BackendContextFactory(contextProvider.get(), (Clock) firstProvider.get(), (Clock) secondProvider.get());
            default:
                return new DatabaseHelper(contextProvider.get(), (String) firstProvider.get(), ((Integer) secondProvider.get()).intValue());
        }
    }
}
