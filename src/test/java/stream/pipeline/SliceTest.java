/*
 * Checks the double and long slice (skip and limit) stages of a stream library against
 * java.util.stream, which supplies the expected answer. slice() builds a one-stage pipeline over
 * DATA with chosen characteristics and parallelism. check() runs it eagerly into an array node and
 * lazily through its spliterator. The other tests drive the slice spliterators and the SliceOps
 * size helpers directly. Ordered sources must match the reference exactly, while unordered ones
 * must only give the right number of distinct input values.
 */
package stream.pipeline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import function.DoubleConsumer;
import function.LongConsumer;
import j$.util.function.Consumer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.DoubleStream;
import org.junit.Test;
import spliterator.DoubleArraySpliterator;
import spliterator.DoubleSpliterator;
import spliterator.LongArraySpliterator;
import spliterator.Spliterator;

public class SliceTest {
    /**
     * check() combines these two masks into four characteristic sets, ranging from both to
     * neither.
     */
    static final int ORDERED = Spliterator.ORDERED, SIZED_AND_SUBSIZED = Spliterator.SIZED | Spliterator.SUBSIZED;
    /**
     * Thirty values, 0.5, 1.5 up to 29.5, all distinct and ascending; the binarySearch membership
     * test in check() needs them sorted.
     */
    static final double[] DATA = DoubleStream.iterate(0.5, v -> v + 1).limit(30).toArray();

    /**
     * Builds a head over DATA with the given characteristics and parallel flag, followed by one
     * slice stage in the double shape. As check() uses it, a negative limit means no limit.
     */
    static SlicePipeline slice(int characteristics, boolean parallel, long skip, long limit) {
        AbstractPipeline head = new AbstractPipeline.Head(new DoubleArraySpliterator(DATA, characteristics), parallel);
        return new SlicePipeline(head, StreamShape.DOUBLE_VALUE, StreamOpFlag.SIZED.bit, skip, limit);
    }

    /**
     * Pulls every element through the slice's own spliterator, the lazy path, instead of
     * evaluating the pipeline.
     */
    static double[] drain(Spliterator spliterator) {
        List<Double> out = new ArrayList<>();
        ((DoubleSpliterator)spliterator).forEachRemaining((DoubleConsumer)out::add);
        return out.stream().mapToDouble(Double::doubleValue).toArray();
    }

    /** Every path gives java.util.stream's answer; unordered ones the right count drawn from the input. */
    static void check(long skip, long limit) {
        DoubleStream stream = DoubleStream.of(DATA).skip(skip);
        // A negative limit means no limit, so the reference then applies only skip. For example,
        // check(6, -1) expects the 24 values from 6.5 to 29.5.
        double[] expected = (limit < 0 ? stream : stream.limit(limit)).toArray();
        assertArrayEquals(expected, slice(ORDERED | SIZED_AND_SUBSIZED, false, skip, limit).evaluateToArrayNode(DoubleArrayGenerator.INSTANCE).asDoubleArray(), 0);
        for(int characteristics : new int[]{ORDERED | SIZED_AND_SUBSIZED, ORDERED, SIZED_AND_SUBSIZED, 0}) {
            double[] eager = slice(characteristics, true, skip, limit).evaluateToArrayNode(DoubleArrayGenerator.INSTANCE).asDoubleArray();
            double[] lazy = drain(slice(characteristics, true, skip, limit).spliterator());
            // Exact order is required only with ORDERED; without it, a parallel slice may pick any
            // elements.
            if((characteristics & ORDERED) != 0) {
                assertArrayEquals(expected, eager, 0);
                assertArrayEquals(expected, lazy, 0);
            }
            for(double[] got : new double[][]{eager, lazy}) {
                assertEquals(expected.length, got.length);
                // Counts the values that are distinct and present in DATA. This equals the length
                // only if no value repeats and none is invented.
                assertEquals(got.length, DoubleStream.of(got).distinct().filter(v -> Arrays.binarySearch(DATA, v) >= 0).count());
            }
        }
    }

    @Test
    public void skipLimitSequentialAndParallel() {
        check(3, 7);
        // two slice stages in parallel: each is applied once
        SlicePipeline twice = new SlicePipeline(slice(ORDERED, true, 2, 20), StreamShape.DOUBLE_VALUE, 0, 5, 4);
        assertArrayEquals(DoubleStream.of(DATA).skip(7).limit(4).toArray(), twice.evaluateToArrayNode(DoubleArrayGenerator.INSTANCE).asDoubleArray(), 0);
    }

    @Test
    public void longSliceSpliteratorSplitAdvanceTraverse() {
        long[] values = {10, 11, 12, 13, 14, 15, 16, 17};
        // Origin 2 and fence 7 over eight values cover indices 2 to 6, so estimateSize is 7 - 2 =
        // 5 and the values are 12 to 16.
        LongSliceSpliterator slice = new LongSliceSpliterator(new LongArraySpliterator(values, ORDERED | SIZED_AND_SUBSIZED), 2, 7);
        assertEquals(5, slice.estimateSize());
        // trySplit returns the prefix, so draining left first and then the rest must give 12 to 16
        // in order. The calls mix the boxed Consumer and LongConsumer forms.
        Spliterator left = slice.trySplit();
        List<Object> seen = new ArrayList<>();
        Consumer boxed = seen::add;
        ((LongSliceSpliterator)left).forEachRemaining(boxed);
        assertTrue(slice.tryAdvance((LongConsumer)seen::add));
        slice.forEachRemaining(boxed);
        // Once the slice is exhausted, tryAdvance reports false.
        assertFalse(slice.tryAdvance(boxed));
        assertEquals(Arrays.asList(12L, 13L, 14L, 15L, 16L), seen);
    }

    @Test
    public void skipPastTheEndAndZeroLimitGiveNothing() {
        // A skip of 30 equals the size and 45 exceeds it, so both give empty results, as do the
        // limits of 0.
        check(30, 5);
        check(45, -1);
        check(4, 0);
        check(0, 0);
        // With 10, 12 and 3, the result is clamped to 0 instead of going negative. A first
        // argument of -1 comes back as -1.
        assertEquals(0, SliceOps.calcSize(10, 12, 3));
        assertEquals(-1, SliceOps.calcSize(-1, 2, 3));
    }

    @Test
    public void negativeLimitMeansNoLimit() {
        check(0, -1);
        check(6, -1);
        check(6, 100);
        // A negative limit, and a limit whose sum with 5 would overflow a long, both give
        // Long.MAX_VALUE as an open-ended fence.
        assertEquals(Long.MAX_VALUE, SliceOps.calcSliceFence(5, -1));
        assertEquals(Long.MAX_VALUE, SliceOps.calcSliceFence(5, Long.MAX_VALUE));
    }

    @Test
    public void splitsCoverTheSliceOnceInOrder() {
        List<Double> parts = new ArrayList<>();
        // Origin 5 and fence 23 cover 18 values, the same as skip(5).limit(18).
        collect(new DoubleSliceSpliterator(new DoubleArraySpliterator(DATA, ORDERED | SIZED_AND_SUBSIZED), 5, 23), parts);
        assertEquals(DoubleStream.of(DATA).skip(5).limit(18).boxed().toList(), parts);
        parts.clear();
        // The unordered spliterator, given 5 and 18, must yield 18 distinct values in any order.
        collect(new UnorderedDoubleSliceSpliterator(new DoubleArraySpliterator(DATA, 0), 5, 18), parts);
        assertEquals(18, parts.size());
        assertEquals(18, parts.stream().distinct().count());
        // An origin past the 30 values leaves nothing to split, so trySplit returns null.
        assertNull(new DoubleSliceSpliterator(new DoubleArraySpliterator(DATA, ORDERED | SIZED_AND_SUBSIZED), 40, 50).trySplit());
    }

    /** Splits all the way down, then walks the parts left to right. */
    static void collect(Spliterator spliterator, List<Double> out) {
        // trySplit leaves the suffix in spliterator and returns the prefix, so recursing on left
        // first keeps the source order.
        Spliterator left = spliterator.trySplit();
        if(left != null) {
            collect(left, out);
            collect(spliterator, out);
        }
        else {
            ((DoubleSpliterator)spliterator).forEachRemaining((DoubleConsumer)out::add);
        }
    }
}
