package app.download;

/**
 * Decides whether a failed fetch may be tried again.
 */
public interface RetryPolicy {
    boolean shouldRetry();
}
