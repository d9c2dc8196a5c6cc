/*
 * Builds one source stage and one slice stage per run and prints each result under the answer from
 * java.util.stream, so any mismatch shows in the output. The double part sends four skip/limit
 * pairs through run, which evaluates the stage into a node, and through lazy, which walks the
 * parallel stage's spliterator instead. The long part splits a slice spliterator once, then drains
 * the left part with a primitive consumer and the right part with boxed Consumers.
 */
package stream.pipeline;

import function.LongConsumer;
import j$.util.function.Consumer;
import java.util.Arrays;
import java.util.stream.DoubleStream;
import spliterator.DoubleArraySpliterator;
import spliterator.LongArraySpliterator;
import spliterator.Spliterator;

/**
 * Runs double stream skip/limit (sequential and parallel, ordered and unordered) next to
 * java.util.stream's answer, then a long slice spliterator (split, advance, traverse).
 * Run: mvn -q compile exec:java@stream
 */
public final class SliceExample {
    /**
     * Marks a source whose size is exact both whole and after every split.
     */
    static final int SIZED_AND_SUBSIZED = Spliterator.SIZED | Spliterator.SUBSIZED;

    public static void main(String[] args) {
        double[] data = new double[20];
        // Value i is i * 1.5, so the data runs 0.0, 1.5, up to 28.5.
        Arrays.setAll(data, i -> i * 1.5);
        System.out.println("Double stream data: " + Arrays.toString(data));
        // Pairs of skip and limit; with the data above, {3, 5} gives 4.5 to 10.5, {4, -1} gives
        // 6.0 to 28.5, while {25, 3} skips past all 20 values and {2, 0} has limit 0, so both of
        // those are empty.
        long[][] slices = {{3, 5}, {4, -1}, {25, 3}, {2, 0}};
        for(long[] slice : slices) {
            long skip = slice[0], limit = slice[1];
            DoubleStream expected = DoubleStream.of(data).skip(skip);
            // DoubleStream.limit rejects a negative count, so the no-limit case leaves out the
            // limit call.
            System.out.println("skip " + skip + " limit " + limit + ": java.util.stream "
                    + Arrays.toString((limit < 0 ? expected : expected.limit(limit)).toArray()));
            System.out.println("  sequential          " + Arrays.toString(run(data, Spliterator.ORDERED | SIZED_AND_SUBSIZED, false, skip, limit)));
            System.out.println("  parallel ordered    " + Arrays.toString(run(data, Spliterator.ORDERED | SIZED_AND_SUBSIZED, true, skip, limit)));
            // Without SIZED the Head stage's flags lack SIZED, so the sizes of this run are
            // unknown.
            System.out.println("  parallel unsized    " + Arrays.toString(run(data, Spliterator.ORDERED, true, skip, limit)));
            System.out.println("  parallel lazy       " + Arrays.toString(lazy(data, Spliterator.ORDERED, skip, limit)));
            // Characteristics 0 drop ORDERED as well; the result is sorted and its length printed.
            double[] unordered = run(data, 0, true, skip, limit);
            Arrays.sort(unordered);
            System.out.println("  parallel unordered  " + unordered.length + " values " + Arrays.toString(unordered));
        }

        long[] values = new long[12];
        Arrays.setAll(values, i -> 100 + i);
        System.out.println("Long spliterator data: " + Arrays.toString(values) + ", slice skip 3 limit 6");
        // Skip 3, limit 6 makes the fence 9, so the slice covers positions 3 to 8, the values 103
        // to 108.
        LongSliceSpliterator slice = new LongSliceSpliterator(new LongArraySpliterator(values, Spliterator.ORDERED | SIZED_AND_SUBSIZED), 3, SliceOps.calcSliceFence(3, 6));
        Spliterator left = slice.trySplit();
        System.out.println("  trySplit: left size " + left.estimateSize() + ", right size " + slice.estimateSize());
        StringBuilder seen = new StringBuilder();
        ((spliterator.LongSpliterator)left).forEachRemaining((LongConsumer)v -> seen.append(' ').append(v));
        System.out.println("  left forEachRemaining:" + seen);
        // The boxed form hands each value over as an object, and the printed class name shows its
        // boxed type.
        Consumer boxed = v -> System.out.println("  right tryAdvance (boxed Consumer): " + v + " as " + v.getClass().getSimpleName());
        slice.tryAdvance(boxed);
        seen.setLength(0);
        slice.forEachRemaining((Consumer)v -> seen.append(' ').append(v));
        System.out.println("  right forEachRemaining (boxed Consumer):" + seen);
        // By now forEachRemaining has walked the slice to its end, so this shows what tryAdvance
        // returns then.
        System.out.println("  right tryAdvance after the end: " + slice.tryAdvance(boxed));
    }

    /** Evaluates source -> skip/limit into an array. */
    static double[] run(double[] data, int characteristics, boolean parallel, long skip, long limit) {
        SlicePipeline slice = pipeline(data, characteristics, parallel, skip, limit);
        // Goes through evaluateToArrayNode, the path that a parallel run with depth above 0 takes
        // through opEvaluateParallel.
        return slice.evaluateToArrayNode(DoubleArrayGenerator.INSTANCE).asDoubleArray();
    }

    /** Takes the parallel skip/limit stage as a spliterator and walks it. */
    static double[] lazy(double[] data, int characteristics, long skip, long limit) {
        NodeBuilder builder = new NodeBuilder(DoubleArrayGenerator.INSTANCE);
        // Begin with -1 makes a 16-slot array that doubles as values come in.
        builder.begin(-1L);
        ((spliterator.DoubleSpliterator)pipeline(data, characteristics, true, skip, limit).spliterator()).forEachRemaining(builder);
        return builder.build().asDoubleArray();
    }

    static SlicePipeline pipeline(double[] data, int characteristics, boolean parallel, long skip, long limit) {
        AbstractPipeline source = new AbstractPipeline.Head(new DoubleArraySpliterator(data, characteristics), parallel);
        // SIZED.bit is the flag this slice op clears, as the op-stage constructor of
        // AbstractPipeline takes it.
        return new SlicePipeline(source, StreamShape.DOUBLE_VALUE, StreamOpFlag.SIZED.bit, skip, limit);
    }
}
