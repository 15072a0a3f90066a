/*
 * Callbacks from LubanUtil: a compressed file on success, or an error signal.
 */
package com.example.tianheng.tianheng.util;

import java.io.File;

public interface OnCompressImageListerer {
    /**
     * LubanUtil ignores the returned File.
     */
    File onCompressSuccess(File file);

    void onCompressError();
}
