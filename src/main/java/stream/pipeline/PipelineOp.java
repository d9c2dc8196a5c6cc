package stream.pipeline;

/**
 * An operation that a pipeline stage applies.
 */
public interface PipelineOp {
}
