// Stand-in for Luban's OnRenameListener (not served): names the compressed file.
package top.zibin.luban;

public interface OnRenameListener {

    /** The file name, in the target directory, for the compressed copy of filePath. */
    String rename(String filePath);
}
