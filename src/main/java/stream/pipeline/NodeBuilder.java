package stream.pipeline;

import function.IntFunction;
import java.util.Arrays;

/**
 * Sink that gathers double values into a Node. The array comes from the generator, sized by begin,
 * and grows if more values come.
 */
final class NodeBuilder implements Sink {
    private final IntFunction generator;
    private double[] values;
    private int count;

    NodeBuilder(IntFunction generator) {
        this.generator = generator;
    }

    @Override
    public void begin(long size) {
        this.values = (double[])this.generator.apply(size >= 0L ? (int)size : 16);
        this.count = 0;
    }

    @Override
    public void accept(double value) {
        if(this.count == this.values.length) {
            this.values = Arrays.copyOf(this.values, Math.max(16, this.count * 2));
        }
        this.values[this.count++] = value;
    }

    @Override
    public void end() {
    }

    @Override
    public boolean cancellationRequested() {
        return false;
    }

    Node build() {
        return new Node(this.count == this.values.length ? this.values : Arrays.copyOf(this.values, this.count));
    }
}
