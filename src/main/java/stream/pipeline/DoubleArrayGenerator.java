package stream.pipeline;

import function.IntFunction;

/**
 * Makes double arrays of the asked length. The constructor is private, so use INSTANCE.
 */
final class DoubleArrayGenerator implements IntFunction {
    static final DoubleArrayGenerator INSTANCE = new DoubleArrayGenerator();

    private DoubleArrayGenerator() {
    }

    @Override
    public Object apply(int length) {
        return new double[length];
    }
}
