/*
 * Stateful double-stream stage that skips a number of elements and then keeps at most limit of
 * them. Sequential runs go through opWrapSink and SliceSink. Parallel runs take one of three
 * paths. A positive exact size on a SUBSIZED source is cut by position. An ORDERED stream runs a
 * SliceTask. Anything else uses an unordered slice spliterator. skip and limit are fixed at
 * construction.
 */
package stream.pipeline;

import function.IntFunction;
import spliterator.DoubleSpliterator;
import spliterator.Spliterator;

class SlicePipeline extends StatefulDoubleOp {
    final long limit;
    final long skip;

    SlicePipeline(AbstractPipeline upstream, StreamShape inputShape, int opFlags, long skip, long limit) {
        super(upstream, inputShape, opFlags);
        this.skip = skip;
        this.limit = limit;
    }

    @Override
    Spliterator opEvaluateParallelLazy(PipelineHelper pipelineHelper, Spliterator source) {
        long exactSize = pipelineHelper.exactOutputSizeIfKnown(source);
        // A known positive size plus SUBSIZED on the source lets the slice be cut by
        // position, with no SliceTask.
        if(exactSize > 0L && source.hasCharacteristics(Spliterator.SUBSIZED)) {
            return new DoubleSliceSpliterator(((DoubleSpliterator)pipelineHelper.wrapSpliterator(source)), this.skip, SliceOps.calcSliceFence(this.skip, this.limit));
        }
        // An ordered stream of unknown split sizes needs SliceTask to keep encounter order. An
        // unordered one may take any elements, so an unordered spliterator is enough.
        return StreamOpFlag.ORDERED.isKnown(pipelineHelper.getOpFlags()) ? ((Node)new SliceTask(this, pipelineHelper, source, DoubleArrayGenerator.INSTANCE, this.skip, this.limit).invoke()).asSpliterator() : this.sliceSpliterator(((DoubleSpliterator)pipelineHelper.wrapSpliterator(source)), this.skip, this.limit, exactSize);
    }

    @Override
    Node opEvaluateParallel(PipelineHelper pipelineHelper, Spliterator source, IntFunction generator) {
        long exactSize = pipelineHelper.exactOutputSizeIfKnown(source);
        // Same three-way choice as the lazy path, but the result is collected into a Node built
        // with the given generator.
        if(exactSize > 0L && source.hasCharacteristics(Spliterator.SUBSIZED)) {
            return Nodes.collect(pipelineHelper, SliceOps.sliceSpliterator(pipelineHelper.getStreamShape(), source, this.skip, this.limit), true);
        }
        return StreamOpFlag.ORDERED.isKnown(pipelineHelper.getOpFlags()) ? ((Node)new SliceTask(this, pipelineHelper, source, generator, this.skip, this.limit).invoke()) : Nodes.collect(this, this.sliceSpliterator(((DoubleSpliterator)pipelineHelper.wrapSpliterator(source)), this.skip, this.limit, exactSize), true);
    }

    @Override
    Sink opWrapSink(int flags, Sink sink) {
        return new SliceSink(this, sink);
    }

    DoubleSpliterator sliceSpliterator(DoubleSpliterator source, long skip, long limit, long size) {
        // with a known size the skip is folded into the limit
        if(skip <= size) {
            // For example, size 10, skip 3 and limit 5 give remaining 7, limit 5 and skip 0, while
            // limit -1 gives limit 7. When skip exceeds size, both values pass through unchanged.
            long remaining = size - skip;
            limit = limit >= 0L ? Math.min(limit, remaining) : remaining;
            skip = 0L;
        }
        return new UnorderedDoubleSliceSpliterator(source, skip, limit);
    }
}
