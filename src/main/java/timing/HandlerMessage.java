package timing;

/**
 * A message obtained from a HandlerWrapper.
 */
public interface HandlerMessage {

    /**
     * Sends the message to the handler it was obtained from.
     */
    void send();
}
