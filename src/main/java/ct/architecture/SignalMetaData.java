package ct.architecture;

/**
 * Kinds of meta data that a vector may hold for its signals.
 */
public enum SignalMetaData {
}
