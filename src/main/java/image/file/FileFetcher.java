package image.file;

import java.io.File;

import t1.c_2;

/**
 * Holds the file that FileModelLoaderFactory was given and hands it back as it is.
 */
public class FileFetcher implements c_2<File> {
    private final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public File get() {
        return file;
    }
}
