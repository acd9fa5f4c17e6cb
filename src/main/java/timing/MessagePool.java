/*
 * Sends Handler messages through wrapper objects that are reused instead of allocated for each
 * message. obtainMessage takes a wrapper from a static pool shared by every instance, or creates
 * one if the pool is empty, and fills it with a Message from the handler. send delivers the
 * message and returns the wrapper to the pool, which keeps at most 50.
 */
package timing;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MessagePool implements HandlerWrapper {

    private static final int MAX_POOL_SIZE = 50;
    public static final List<PooledMessage> pool = new ArrayList<>(MAX_POOL_SIZE);
    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    @Override
    public HandlerMessage obtainMessage(int what) {
        PooledMessage message = obtainPooledMessage();
        message.message = handler.obtainMessage(what);
        return message;
    }

    @Override
    public HandlerMessage obtainMessage(int what, Object obj) {
        PooledMessage message = obtainPooledMessage();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    public static PooledMessage obtainPooledMessage() {
        // Locked because the pool is static and can be reached from several threads.
        synchronized (pool) {
            if (pool.isEmpty()) {
                return new PooledMessage();
            }
            // Takes from the end of the list so no elements shift.
            return pool.remove(pool.size() - 1);
        }
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public static final class PooledMessage implements HandlerMessage {

        public Message message;

        public final void recycle() {
            // Cleared before pooling so a pooled wrapper holds no Message. When the pool is full,
            // the wrapper is simply not kept.
            message = null;
            synchronized (pool) {
                if (pool.size() < MAX_POOL_SIZE) {
                    pool.add(this);
                }
            }
        }

        @Override
        public void send() {
            // Throws for a wrapper that was already sent, because sending cleared its message.
            Objects.requireNonNull(message).sendToTarget();
            recycle();
        }

    }
}
