/*
 * Long-valued slice spliterator: the SliceSpliterator base does the slicing, and this subclass
 * supplies the long-specific pieces. makeSlice creates pieces of the same type when the base
 * splits. tryAdvance and forEachRemaining route plain Consumers through the
 * j$.util.LongSpliterators helpers, and emptyState supplies a shared no-op long consumer.
 */
package stream.pipeline;

import j$.util.function.Consumer;
import spliterator.LongSpliterator;
import spliterator.Spliterator;

final class LongSliceSpliterator extends SliceSpliterator implements LongSpliterator {
    /**
     * Takes explicit origin and fence positions with null state; makeSlice uses this form for
     * split pieces.
     */
    LongSliceSpliterator(LongSpliterator source, long sliceOrigin, long sliceFence, long origin, long fence) {
        super(source, sliceOrigin, sliceFence, origin, fence, null);
    }

    LongSliceSpliterator(LongSpliterator source, long sliceOrigin, long sliceFence) {
        super(source, sliceOrigin, sliceFence);
    }

    @Override
    protected Spliterator makeSlice(Spliterator source, long sliceOrigin, long sliceFence, long origin, long fence) {
        return new LongSliceSpliterator(((LongSpliterator)source), sliceOrigin, sliceFence, origin, fence);
    }

    @Override
    public boolean tryAdvance(Consumer consumer) {
        return j$.util.LongSpliterators.tryAdvance(this, consumer);
    }

    @Override
    protected Object emptyState() {
        return NoopLongConsumer.INSTANCE;
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        j$.util.LongSpliterators.forEachRemaining(this, consumer);
    }
}
