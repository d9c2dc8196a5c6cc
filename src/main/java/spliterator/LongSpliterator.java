/*
 * Adds long-typed advancing on top of Spliterator; forEachRemaining repeats tryAdvance until it
 * reports false, and both boxed Consumer variants pass the work to j$.util.LongSpliterators.
 */
package spliterator;

import function.LongConsumer;
import j$.util.function.Consumer;

/**
 * Spliterator of long values.
 */
public interface LongSpliterator extends Spliterator {
    boolean tryAdvance(LongConsumer action);

    default void forEachRemaining(LongConsumer action) {
        while(tryAdvance(action)) {
        }
    }

    /**
     * Lets a slice be advanced with a boxed Consumer, as the example's right half is.
     */
    default boolean tryAdvance(Consumer consumer) {
        return j$.util.LongSpliterators.tryAdvance(this, consumer);
    }

    default void forEachRemaining(Consumer consumer) {
        j$.util.LongSpliterators.forEachRemaining(this, consumer);
    }
}
