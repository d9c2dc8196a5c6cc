/*
 * Marker interface for slice operations; it adds no members to PipelineOp.
 */
package stream.pipeline;

public interface SliceOp extends PipelineOp {
}
