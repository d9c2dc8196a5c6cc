/*
 * Sequential slice filter for doubles: it drops the first skip values, forwards up to limit more
 * downstream, and then requests cancellation. Both counters start from the pipeline's values and
 * only count down.
 */
package stream.pipeline;

class SliceSink extends ChainedDoubleSink {

    final SlicePipeline slice;
    long skipRemaining;
    long limitRemaining;

    SliceSink(SlicePipeline slicePipeline, Sink downstream) {
        super(downstream);
        this.slice = slicePipeline;
        this.skipRemaining = this.slice.skip;
        long limit = this.slice.limit;
        // a negative limit means no limit
        this.limitRemaining = limit < 0L ? Long.MAX_VALUE : limit;
    }

    @Override
    public void accept(double value) {
        // With skip 2, limit 1 and input 4, 5, 6, 7: 4 and 5 are dropped, 6 is forwarded, and 7 is
        // ignored.
        if(this.skipRemaining == 0L) {
            if(this.limitRemaining > 0L) {
                this.limitRemaining--;
                downstream.accept(value);
            }
        }
        else {
            --this.skipRemaining;
        }
    }

    @Override
    public void begin(long size) {
        // Passes downstream the expected slice size that SliceOps.calcSize derives from skip and
        // the remaining limit.
        downstream.begin(SliceOps.calcSize(size, this.slice.skip, this.limitRemaining));
    }

    @Override
    public boolean cancellationRequested() {
        // Once the limit is used up, upstream can stop early instead of pushing values that accept
        // would drop.
        return this.limitRemaining == 0L || downstream.cancellationRequested();
    }
}
