/*
 * Contract for injecting an instance, with a factory that creates an injector per instance.
 */
package app.di;

public interface AndroidInjector<T> {
    interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }

    void inject(T instance);
}
