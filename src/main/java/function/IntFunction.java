package function;

/**
 * Maps an int to a value; array generators map a length to a new array.
 */
public interface IntFunction {
    Object apply(int value);
}
