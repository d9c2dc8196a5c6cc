package stream.pipeline;

import function.DoubleConsumer;
import java.util.concurrent.atomic.AtomicLong;
import spliterator.DoubleSpliterator;
import spliterator.Spliterator;

/**
 * Slice of a double source whose order does not matter: each value drawn from any split takes the
 * next number of a count shared by all splits; the first skip numbers are dropped, the next limit
 * passed on (a negative limit means no limit), and drawing stops past them.
 */
final class UnorderedDoubleSliceSpliterator implements DoubleSpliterator {
    private final DoubleSpliterator source;
    private final long skip;
    private final long fence;
    private final AtomicLong drawn;
    private double value;
    private final DoubleConsumer holder = v -> this.value = v;

    UnorderedDoubleSliceSpliterator(DoubleSpliterator source, long skip, long limit) {
        this(source, skip, SliceOps.calcSliceFence(skip, limit), new AtomicLong());
    }

    private UnorderedDoubleSliceSpliterator(DoubleSpliterator source, long skip, long fence, AtomicLong drawn) {
        this.source = source;
        this.skip = skip;
        this.fence = fence;
        this.drawn = drawn;
    }

    @Override
    public boolean tryAdvance(DoubleConsumer action) {
        while(this.drawn.get() < this.fence && this.source.tryAdvance(this.holder)) {
            long number = this.drawn.getAndIncrement();
            if(number >= this.fence) {
                return false;
            }
            if(number >= this.skip) {
                action.accept(this.value);
                return true;
            }
        }
        return false;
    }

    @Override
    public Spliterator trySplit() {
        if(this.drawn.get() >= this.fence) {
            return null;
        }
        DoubleSpliterator left = (DoubleSpliterator)this.source.trySplit();
        return left == null ? null : new UnorderedDoubleSliceSpliterator(left, this.skip, this.fence, this.drawn);
    }

    @Override
    public long estimateSize() {
        return this.source.estimateSize();
    }

    @Override
    public int characteristics() {
        return this.source.characteristics() & ~(Spliterator.SIZED | Spliterator.SUBSIZED | Spliterator.ORDERED);
    }
}
