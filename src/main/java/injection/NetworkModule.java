package injection;

/**
 * The network module: the app's HTTP client is built from it (category.IndexedProvider).
 */
public final class NetworkModule {
}
