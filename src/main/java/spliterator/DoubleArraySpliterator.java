/*
 * Walks the positions from index up to fence (exclusive) and hands each value to the consumer
 * once. trySplit gives the lower half to a new spliterator and keeps the upper half, so the two
 * ranges never overlap and estimateSize stays exact.
 */
package spliterator;

import function.DoubleConsumer;

/**
 * Double spliterator over a range of an array. It has the characteristics it is given; splits
 * halve the range.
 */
public final class DoubleArraySpliterator implements DoubleSpliterator {
    private final double[] array;
    private int index;
    private final int fence;
    private final int characteristics;

    public DoubleArraySpliterator(double[] array, int characteristics) {
        this(array, 0, array.length, characteristics);
    }

    private DoubleArraySpliterator(double[] array, int index, int fence, int characteristics) {
        this.array = array;
        this.index = index;
        this.fence = fence;
        this.characteristics = characteristics;
    }

    @Override
    public Spliterator trySplit() {
        int from = this.index;
        // The unsigned shift keeps the midpoint right even when the sum overflows an int; index 0,
        // fence 5 gives mid 2, so the split gets 0..2 and this keeps 2..5.
        int mid = (from + this.fence) >>> 1;
        // Fewer than two values left means no split is possible.
        if(from >= mid) {
            return null;
        }
        this.index = mid;
        return new DoubleArraySpliterator(this.array, from, mid, this.characteristics);
    }

    @Override
    public boolean tryAdvance(DoubleConsumer action) {
        if(this.index >= this.fence) {
            return false;
        }
        action.accept(this.array[this.index++]);
        return true;
    }

    @Override
    public long estimateSize() {
        return this.fence - this.index;
    }

    @Override
    public int characteristics() {
        return this.characteristics;
    }
}
