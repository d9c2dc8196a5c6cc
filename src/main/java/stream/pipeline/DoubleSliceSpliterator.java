/*
 * Supplies the double-typed parts that SliceSpliterator needs: splits come back as
 * DoubleSliceSpliterators with the same slice bounds, and IGNORE is the consumer that takes the
 * skipped positions.
 */
package stream.pipeline;

import function.DoubleConsumer;
import spliterator.DoubleSpliterator;
import spliterator.Spliterator;

/**
 * Double-valued slice spliterator. The slicing logic is in SliceSpliterator.
 */
final class DoubleSliceSpliterator extends SliceSpliterator implements DoubleSpliterator {
    /**
     * One shared instance that drops each value, because skipped positions are read and then
     * thrown away.
     */
    private static final DoubleConsumer IGNORE = value -> {
    };

    DoubleSliceSpliterator(DoubleSpliterator source, long sliceOrigin, long sliceFence, long origin, long fence) {
        super(source, sliceOrigin, sliceFence, origin, fence, null);
    }

    /**
     * Starts at position 0; the fence is the smaller of the source size and sliceFence.
     */
    DoubleSliceSpliterator(DoubleSpliterator source, long sliceOrigin, long sliceFence) {
        super(source, sliceOrigin, sliceFence);
    }

    @Override
    protected Spliterator makeSlice(Spliterator source, long sliceOrigin, long sliceFence, long origin, long fence) {
        return new DoubleSliceSpliterator((DoubleSpliterator)source, sliceOrigin, sliceFence, origin, fence);
    }

    @Override
    protected Object emptyState() {
        return IGNORE;
    }
}
