package stream.pipeline;

import function.IntFunction;
import spliterator.DoubleSpliterator;
import spliterator.Spliterator;

/**
 * A stage of a double pipeline: the source stage (Head) holds the source spliterator, each op stage
 * links to the stage before it. depth counts the op stages between a stage and its source; in a
 * parallel run a stateful stage that is being evaluated gets depth 0, so it acts as the source of
 * what follows and its own op is not applied again.
 */
abstract class AbstractPipeline extends PipelineHelper {
    private final AbstractPipeline sourceStage;
    final AbstractPipeline previousStage;
    private AbstractPipeline nextStage;
    private final Spliterator sourceSpliterator;
    private final boolean parallel;
    private int depth;
    private int flags;

    /** Source stage; its flags come from the spliterator's characteristics. */
    AbstractPipeline(Spliterator source, boolean parallel) {
        this.sourceStage = this;
        this.previousStage = null;
        this.sourceSpliterator = source;
        this.parallel = parallel;
        this.flags = source.characteristics() & (StreamOpFlag.ORDERED.bit | StreamOpFlag.SIZED.bit);
    }

    /** Op stage; opFlags are the StreamOpFlag bits its op clears (a slice clears SIZED). */
    AbstractPipeline(AbstractPipeline upstream, int opFlags) {
        upstream.nextStage = this;
        this.sourceStage = upstream.sourceStage;
        this.previousStage = upstream;
        this.sourceSpliterator = null;
        this.parallel = upstream.parallel;
        this.depth = upstream.depth + 1;
        this.flags = upstream.flags & ~opFlags;
    }

    abstract Sink opWrapSink(int flags, Sink sink);

    abstract Node opEvaluateParallel(PipelineHelper pipelineHelper, Spliterator source, IntFunction generator);

    abstract Spliterator opEvaluateParallelLazy(PipelineHelper pipelineHelper, Spliterator source);

    /** Runs the pipeline up to this stage and gathers its output. */
    Node evaluateToArrayNode(IntFunction generator) {
        if(this.parallel && this.depth > 0) {
            this.depth = 0;
            return opEvaluateParallel(this.previousStage, this.previousStage.sourceSpliterator(), generator);
        }
        return evaluateToNode(sourceSpliterator(), true, generator);
    }

    /** The output of this stage as a spliterator; in parallel the slice stages are evaluated lazily. */
    Spliterator spliterator() {
        return wrapSpliterator(sourceSpliterator());
    }

    /** The spliterator feeding the ops of this stage; in parallel every op stage up to here becomes a source. */
    private Spliterator sourceSpliterator() {
        Spliterator spliterator = this.sourceStage.sourceSpliterator;
        if(this.parallel) {
            for(AbstractPipeline upstream = this.sourceStage; upstream != this; upstream = upstream.nextStage) {
                AbstractPipeline stage = upstream.nextStage;
                spliterator = stage.opEvaluateParallelLazy(upstream, spliterator);
                stage.depth = 0;
                stage.flags = spliterator.hasCharacteristics(Spliterator.SIZED) ? stage.flags | StreamOpFlag.SIZED.bit : stage.flags & ~StreamOpFlag.SIZED.bit;
            }
        }
        return spliterator;
    }

    @Override
    void copyInto(Sink sink, Spliterator source) {
        // a slice sink may ask to stop early, so every copy checks
        copyIntoWithCancel(sink, source);
    }

    @Override
    void copyIntoWithCancel(Sink sink, Spliterator source) {
        DoubleSpliterator values = (DoubleSpliterator)source;
        sink.begin(source.getExactSizeIfKnown());
        while(!sink.cancellationRequested() && values.tryAdvance(sink)) {
        }
        sink.end();
    }

    @Override
    Node evaluateToNode(Spliterator source, boolean flatten, IntFunction generator) {
        return ((NodeBuilder)wrapAndCopyInto(newNodeBuilder(exactOutputSizeIfKnown(source), generator), source)).build();
    }

    @Override
    long exactOutputSizeIfKnown(Spliterator source) {
        return StreamOpFlag.SIZED.isKnown(this.flags) ? source.getExactSizeIfKnown() : -1L;
    }

    @Override
    StreamShape getStreamShape() {
        return StreamShape.DOUBLE_VALUE;
    }

    @Override
    int getOpFlags() {
        return this.flags;
    }

    /** The builder sizes itself at begin. */
    @Override
    NodeBuilder newNodeBuilder(long exactSizeIfKnown, IntFunction generator) {
        return new NodeBuilder(generator);
    }

    @Override
    Sink wrapAndCopyInto(Sink sink, Spliterator source) {
        copyInto(wrapSink(sink), source);
        return sink;
    }

    @Override
    Sink wrapSink(Sink sink) {
        for(AbstractPipeline stage = this; stage.depth > 0; stage = stage.previousStage) {
            sink = stage.opWrapSink(stage.previousStage.flags, sink);
        }
        return sink;
    }

    @Override
    Spliterator wrapSpliterator(Spliterator source) {
        return this.depth == 0 ? source : evaluateToNode(source, true, DoubleArrayGenerator.INSTANCE).asSpliterator();
    }

    /** The source stage of a pipeline. */
    static final class Head extends AbstractPipeline {
        Head(Spliterator source, boolean parallel) {
            super(source, parallel);
        }

        @Override
        Sink opWrapSink(int flags, Sink sink) {
            throw new UnsupportedOperationException();
        }

        @Override
        Node opEvaluateParallel(PipelineHelper pipelineHelper, Spliterator source, IntFunction generator) {
            throw new UnsupportedOperationException();
        }

        @Override
        Spliterator opEvaluateParallelLazy(PipelineHelper pipelineHelper, Spliterator source) {
            throw new UnsupportedOperationException();
        }
    }
}
