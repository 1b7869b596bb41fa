package com.calrito.rox.web.common.baidu.define;

/**
 * File type helpers.
 */
public class FileType {

    /**
     * The suffix of a file name from its last '.', in lower case (".png"); "" when it has none.
     */
    public static String getSuffixByFilename(String filename) {
        int index = filename.lastIndexOf('.');
        return index < 0 ? "" : filename.substring(index).toLowerCase();
    }
}
