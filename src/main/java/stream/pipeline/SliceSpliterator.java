package stream.pipeline;

import function.DoubleConsumer;
import function.LongConsumer;
import spliterator.DoubleSpliterator;
import spliterator.LongSpliterator;
import spliterator.Spliterator;

/**
 * Slice by position of a SUBSIZED long or double source: the values at positions sliceOrigin
 * (inclusive) to sliceFence (exclusive). The source covers positions index to fence of the whole.
 * Subclasses make splits of their own type (makeSlice) and give the consumer that takes the skipped
 * values (emptyState); a long slice is advanced with LongConsumers, a double slice with
 * DoubleConsumers.
 */
abstract class SliceSpliterator implements Spliterator {
    private Spliterator source;
    private final long sliceOrigin;
    private final long sliceFence;
    private long index;
    private long fence;

    /** The last parameter only tells this constructor apart; callers pass null. */
    SliceSpliterator(Spliterator source, long sliceOrigin, long sliceFence, long origin, long fence, Void unused) {
        this.source = source;
        this.sliceOrigin = sliceOrigin;
        this.sliceFence = sliceFence;
        this.index = origin;
        this.fence = fence;
    }

    SliceSpliterator(Spliterator source, long sliceOrigin, long sliceFence) {
        this(source, sliceOrigin, sliceFence, 0L, Math.min(source.estimateSize(), sliceFence), null);
    }

    protected abstract Spliterator makeSlice(Spliterator source, long sliceOrigin, long sliceFence, long origin, long fence);

    protected abstract Object emptyState();

    @Override
    public Spliterator trySplit() {
        if(this.sliceOrigin >= this.fence || this.index >= this.fence) {
            return null;
        }
        while(true) {
            Spliterator left = this.source.trySplit();
            if(left == null) {
                return null;
            }
            long leftFence = Math.min(this.index + left.estimateSize(), this.sliceFence);
            if(leftFence <= this.sliceOrigin) {
                // the left part lies before the slice: drop it
                this.index = leftFence;
            }
            else if(leftFence >= this.sliceFence) {
                // the right part lies past the slice: drop it and split the left part instead
                this.source = left;
                this.fence = leftFence;
            }
            else if(this.index >= this.sliceOrigin) {
                // the left part lies wholly inside the slice
                this.index = leftFence;
                return left;
            }
            else {
                long origin = this.index;
                this.index = leftFence;
                return makeSlice(left, this.sliceOrigin, this.sliceFence, origin, leftFence);
            }
        }
    }

    @Override
    public long estimateSize() {
        return this.sliceOrigin < this.fence ? this.fence - Math.max(this.sliceOrigin, this.index) : 0L;
    }

    @Override
    public int characteristics() {
        return this.source.characteristics();
    }

    public boolean tryAdvance(LongConsumer action) {
        return advance(action);
    }

    public void forEachRemaining(LongConsumer action) {
        traverse(action);
    }

    public boolean tryAdvance(DoubleConsumer action) {
        return advance(action);
    }

    public void forEachRemaining(DoubleConsumer action) {
        traverse(action);
    }

    private boolean advance(Object action) {
        if(this.sliceOrigin >= this.fence) {
            return false;
        }
        skipToSlice();
        if(this.index >= this.fence) {
            return false;
        }
        this.index++;
        return sourceAdvance(action);
    }

    private void traverse(Object action) {
        if(this.sliceOrigin >= this.fence || this.index >= this.fence) {
            return;
        }
        if(this.index >= this.sliceOrigin && this.index + this.source.estimateSize() <= this.sliceFence) {
            // all that is left of the source is inside the slice
            if(this.source instanceof LongSpliterator) {
                ((LongSpliterator)this.source).forEachRemaining((LongConsumer)action);
            }
            else {
                ((DoubleSpliterator)this.source).forEachRemaining((DoubleConsumer)action);
            }
            this.index = this.fence;
            return;
        }
        skipToSlice();
        for(; this.index < this.fence; this.index++) {
            sourceAdvance(action);
        }
    }

    private void skipToSlice() {
        for(; this.index < this.sliceOrigin; this.index++) {
            sourceAdvance(emptyState());
        }
    }

    private boolean sourceAdvance(Object action) {
        return this.source instanceof LongSpliterator ? ((LongSpliterator)this.source).tryAdvance((LongConsumer)action) : ((DoubleSpliterator)this.source).tryAdvance((DoubleConsumer)action);
    }
}
