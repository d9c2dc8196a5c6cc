package stream.pipeline;

import spliterator.Spliterator;

/**
 * Gathering a pipeline's output into nodes.
 */
final class Nodes {
    private Nodes() {
    }

    /** Runs the values of spliterator through helper's ops into a double node (nodes are always flat). */
    static Node collect(PipelineHelper helper, Spliterator spliterator, boolean flatten) {
        return helper.evaluateToNode(spliterator, flatten, DoubleArrayGenerator.INSTANCE);
    }
}
