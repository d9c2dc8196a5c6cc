package function;

/**
 * Takes one double value and returns nothing.
 */
public interface DoubleConsumer {
    void accept(double value);
}
