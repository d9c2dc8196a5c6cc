package j$.util.function;

/**
 * Takes one boxed value and returns nothing.
 */
public interface Consumer {
    void accept(Object value);
}
