package function;

/**
 * Takes one long value and returns nothing.
 */
public interface LongConsumer {
    void accept(long value);
}
