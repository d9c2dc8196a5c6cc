/*
 * Declares a two-argument function over untyped Object values, returning an Object.
 */
package j$.util.function;

public interface BiFunction {
    Object apply(Object first, Object second);
}
