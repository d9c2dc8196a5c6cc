package stream.pipeline;

import function.IntFunction;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveTask;
import spliterator.Spliterator;

/**
 * Fork/join evaluation of an ordered slice: splits the source, gathers each part through the
 * helper's ops into a node, joins the nodes in encounter order, then the root skips and limits.
 * A root that does not split runs its part through the slice op's own sink instead.
 */
final class SliceTask extends RecursiveTask {
    private final AbstractPipeline op;
    private final PipelineHelper helper;
    private final Spliterator spliterator;
    private final IntFunction generator;
    private final long skip;
    private final long limit;
    private final long leafSize;
    private final boolean root;

    SliceTask(AbstractPipeline op, PipelineHelper helper, Spliterator spliterator, IntFunction generator, long skip, long limit) {
        this.op = op;
        this.helper = helper;
        this.spliterator = spliterator;
        this.generator = generator;
        this.skip = skip;
        this.limit = limit;
        this.leafSize = Math.max(1L, spliterator.estimateSize() / (4L * ForkJoinPool.getCommonPoolParallelism()));
        this.root = true;
    }

    private SliceTask(SliceTask parent, Spliterator spliterator) {
        this.op = parent.op;
        this.helper = parent.helper;
        this.spliterator = spliterator;
        this.generator = parent.generator;
        this.skip = parent.skip;
        this.limit = parent.limit;
        this.leafSize = parent.leafSize;
        this.root = false;
    }

    @Override
    protected Object compute() {
        Spliterator left = this.spliterator.estimateSize() > this.leafSize ? this.spliterator.trySplit() : null;
        if(left == null) {
            NodeBuilder builder = this.helper.newNodeBuilder(-1L, this.generator);
            this.helper.wrapAndCopyInto(this.root ? this.op.opWrapSink(this.helper.getOpFlags(), builder) : builder, this.spliterator);
            return builder.build();
        }
        SliceTask leftTask = new SliceTask(this, left);
        SliceTask rightTask = new SliceTask(this, this.spliterator);
        invokeAll(leftTask, rightTask);
        Node node = Node.conc((Node)leftTask.join(), (Node)rightTask.join());
        return this.root ? node.truncate(this.skip, this.limit) : node;
    }
}
