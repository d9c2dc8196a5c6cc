package stream.pipeline;

import spliterator.DoubleSpliterator;
import spliterator.LongSpliterator;
import spliterator.Spliterator;

/**
 * Arithmetic of skip and limit, and slicing a source by position. A negative limit means no limit.
 */
final class SliceOps {
    private SliceOps() {
    }

    /** Position just past the slice; Long.MAX_VALUE when there is no limit or the sum overflows. */
    static long calcSliceFence(long skip, long limit) {
        long fence = skip + limit;
        return limit >= 0L && fence >= 0L ? fence : Long.MAX_VALUE;
    }

    /** Count left of size values (-1: unknown) after skip, at most limit (here not negative); -1 when unknown. */
    static long calcSize(long size, long skip, long limit) {
        return size >= 0L ? Math.max(0L, Math.min(size - skip, limit)) : -1L;
    }

    /** Slices a SUBSIZED source of the given shape by position. */
    static Spliterator sliceSpliterator(StreamShape shape, Spliterator source, long skip, long limit) {
        long fence = calcSliceFence(skip, limit);
        return shape == StreamShape.LONG_VALUE ? new LongSliceSpliterator((LongSpliterator)source, skip, fence) : new DoubleSliceSpliterator((DoubleSpliterator)source, skip, fence);
    }
}
