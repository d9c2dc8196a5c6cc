package stream.pipeline;

import function.DoubleConsumer;

/**
 * Receives a stage's double values: begin (with the count, or -1 when unknown), the values, then end.
 */
interface Sink extends DoubleConsumer {
    void begin(long size);

    void end();

    /** True once the sink wants no more values. */
    boolean cancellationRequested();
}
