// Stand-in for Luban's OnCompressListener (not served): progress of Luban.Builder.launch(), called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    /** Once per input, with the compressed file (or the input itself when it was left as it is). */
    void onSuccess(File file);

    void onError(Throwable e);
}
