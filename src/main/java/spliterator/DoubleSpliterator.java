/*
 * Adds double-typed advancing; forEachRemaining calls tryAdvance until it returns false.
 */
package spliterator;

import function.DoubleConsumer;

/**
 * Spliterator of double values.
 */
public interface DoubleSpliterator extends Spliterator {
    boolean tryAdvance(DoubleConsumer action);

    default void forEachRemaining(DoubleConsumer action) {
        while(tryAdvance(action)) {
        }
    }
}
