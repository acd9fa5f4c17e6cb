package app.di;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects an instance with the injector factory registered for its class, looked up first by the
 * class and then by the class name.
 */
public final class DispatchingInjector<T> implements AndroidInjector<T> {
    private final Map<Class<?>, ? extends Provider<?>> factoriesByClass;
    private final Map<String, ? extends Provider<?>> factoriesByName;

    public DispatchingInjector(Map<Class<?>, ? extends Provider<?>> factoriesByClass,
                               Map<String, ? extends Provider<?>> factoriesByName) {
        this.factoriesByClass = factoriesByClass;
        this.factoriesByName = factoriesByName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void inject(T instance) {
        Provider<?> provider = factoriesByClass.get(instance.getClass());
        if (provider == null) {
            provider = factoriesByName.get(instance.getClass().getName());
        }
        if (provider == null) {
            throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName());
        }
        ((AndroidInjector.Factory<T>) provider.get()).create(instance).inject(instance);
    }
}
