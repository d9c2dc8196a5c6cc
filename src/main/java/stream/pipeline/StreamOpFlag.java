package stream.pipeline;

import spliterator.Spliterator;

/**
 * Stream properties, each a bit of a stage's flags (the bit of the matching spliterator
 * characteristic). A source stage takes them from its spliterator; an op stage keeps its
 * upstream's flags less those its op clears.
 */
enum StreamOpFlag {
    ORDERED(Spliterator.ORDERED),
    SIZED(Spliterator.SIZED);

    final int bit;

    StreamOpFlag(int bit) {
        this.bit = bit;
    }

    boolean isKnown(int flags) {
        return (flags & this.bit) != 0;
    }
}
