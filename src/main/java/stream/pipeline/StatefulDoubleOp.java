package stream.pipeline;

/**
 * Op stage of a double pipeline whose op needs more than the current value (so a parallel run
 * evaluates it on its own before what follows). inputShape is the kind of values it takes.
 */
abstract class StatefulDoubleOp extends AbstractPipeline implements PipelineOp {
    StatefulDoubleOp(AbstractPipeline upstream, StreamShape inputShape, int opFlags) {
        super(upstream, opFlags);
    }
}
