// Stand-in for Luban's CompressionPredicate (not served): decides which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    /** False keeps the file as it is. */
    boolean apply(String path);
}
