/*
 * Stateless long consumer that discards every value, shared through the single INSTANCE.
 */
package stream.pipeline;

import function.LongConsumer;

public final class NoopLongConsumer implements LongConsumer {
    public static final NoopLongConsumer INSTANCE = new NoopLongConsumer();

    private NoopLongConsumer() {
    }

    @Override
    public void accept(long value) {
    }
}
