package timing;

/**
 * The handler interface MessagePool implements: ExoPlayer's HandlerWrapper as this copy has it,
 * whose messages are sent with send() (the real one has many more members and a Message with
 * sendToTarget()).
 */
public interface HandlerWrapper {

    HandlerMessage obtainMessage(int what);

    HandlerMessage obtainMessage(int what, Object obj);

    boolean sendEmptyMessage(int what);
}
