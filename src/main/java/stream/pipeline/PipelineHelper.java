/*
 * Abstract contract a pipeline stage exposes to slice operations. It covers wrapping sinks and
 * spliterators, copying into sinks with or without cancellation checks, building nodes, and
 * reporting stream shape, op flags and exact output size.
 */
package stream.pipeline;

import function.IntFunction;
import spliterator.Spliterator;

abstract class PipelineHelper {
    abstract void copyInto(Sink sink, Spliterator source);

    abstract void copyIntoWithCancel(Sink sink, Spliterator source);

    abstract Node evaluateToNode(Spliterator source, boolean flatten, IntFunction generator);

    abstract long exactOutputSizeIfKnown(Spliterator source);

    abstract StreamShape getStreamShape();

    abstract int getOpFlags();

    abstract NodeBuilder newNodeBuilder(long exactSizeIfKnown, IntFunction generator);

    abstract Sink wrapAndCopyInto(Sink sink, Spliterator source);

    abstract Sink wrapSink(Sink sink);

    abstract Spliterator wrapSpliterator(Spliterator source);
}
