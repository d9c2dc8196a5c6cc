package stream.pipeline;

/**
 * Double sink that hands its results on to a downstream sink.
 */
abstract class ChainedDoubleSink implements Sink {
    protected final Sink downstream;

    ChainedDoubleSink(Sink downstream) {
        this.downstream = downstream;
    }

    @Override
    public void end() {
        downstream.end();
    }
}
