package spliterator;

/**
 * Walks and splits a sequence of values. The characteristic bits have java.util.Spliterator's
 * values.
 */
public interface Spliterator {
    int ORDERED = 0x10;
    int SIZED = 0x40;
    int SUBSIZED = 0x4000;

    /** Hands the first part of the values to a new spliterator, or returns null when it cannot. */
    Spliterator trySplit();

    long estimateSize();

    int characteristics();

    default boolean hasCharacteristics(int characteristics) {
        return (characteristics() & characteristics) == characteristics;
    }

    /** The size when SIZED, else -1. */
    default long getExactSizeIfKnown() {
        return hasCharacteristics(SIZED) ? estimateSize() : -1L;
    }
}
