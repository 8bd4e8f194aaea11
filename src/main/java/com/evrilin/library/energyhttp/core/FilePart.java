package com.evrilin.library.energyhttp.core;

/**
 * A file to upload: form field name, file name (may be empty) and local path.
 */
public class FilePart {
    private final String mName;
    private final String mFileName;
    private final String mPath;

    public FilePart(String name, String fileName, String path) {
        mName = name;
        mFileName = fileName;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getPath() {
        return mPath;
    }
}
