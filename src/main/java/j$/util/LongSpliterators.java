package j$.util;

import function.LongConsumer;
import j$.util.function.Consumer;
import spliterator.LongSpliterator;

/**
 * Boxed-consumer entry points of a long spliterator. A consumer that is also a LongConsumer is
 * passed through as it is; any other gets each value boxed to a Long.
 */
public final class LongSpliterators {
    private LongSpliterators() {
    }

    /** tryAdvance with a boxed consumer. */
    public static boolean tryAdvance(LongSpliterator spliterator, Consumer consumer) {
        return spliterator.tryAdvance(consumer instanceof LongConsumer ? (LongConsumer)consumer : (LongConsumer)consumer::accept);
    }

    /** forEachRemaining with a boxed consumer. */
    public static void forEachRemaining(LongSpliterator spliterator, Consumer consumer) {
        spliterator.forEachRemaining(consumer instanceof LongConsumer ? (LongConsumer)consumer : (LongConsumer)consumer::accept);
    }
}
