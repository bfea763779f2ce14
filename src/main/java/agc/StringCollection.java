package agc;

/**
 * A growable list of strings on the native side; Agc.proxyStringCollection is its Java view.
 */
public interface StringCollection {
    StringCollection add(String p0);

    String get(long p0);

    long size();
}
