package stream.pipeline;

/**
 * Kind of values a stream stage carries.
 */
enum StreamShape {
    LONG_VALUE,
    DOUBLE_VALUE
}
