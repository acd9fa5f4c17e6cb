/*
 * A retry policy that declines every retry.
 */
package app.download;

public final class NoRetry implements RetryPolicy {
    @Override
    public boolean shouldRetry() {
        return false;
    }
}
