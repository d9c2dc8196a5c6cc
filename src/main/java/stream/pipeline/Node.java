package stream.pipeline;

import java.util.Arrays;
import spliterator.DoubleArraySpliterator;
import spliterator.Spliterator;

/**
 * The gathered double values of a stage, in encounter order, held flat in one array.
 */
final class Node {
    private final double[] values;

    Node(double[] values) {
        this.values = values;
    }

    double[] asDoubleArray() {
        return this.values;
    }

    Spliterator asSpliterator() {
        return new DoubleArraySpliterator(this.values, Spliterator.ORDERED | Spliterator.SIZED | Spliterator.SUBSIZED);
    }

    /** This node's values after the first skip, at most limit of them (a negative limit means no limit). */
    Node truncate(long skip, long limit) {
        int from = (int)Math.min(skip, this.values.length);
        int to = (int)Math.min(SliceOps.calcSliceFence(skip, limit), this.values.length);
        return new Node(Arrays.copyOfRange(this.values, from, Math.max(from, to)));
    }

    /** The values of left followed by those of right. */
    static Node conc(Node left, Node right) {
        double[] values = Arrays.copyOf(left.values, left.values.length + right.values.length);
        System.arraycopy(right.values, 0, values, left.values.length, right.values.length);
        return new Node(values);
    }
}
