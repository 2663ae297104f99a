package image.file;

import java.io.File;

import r1.g_2;
import r1.i_2;

import t1.c_2;

/**
 * Builds a FileFetcher for any File; b returns true, so every file is accepted.
 */
public class FileModelLoaderFactory implements i_2<File, File> {
    @Override
    public c_2<File> a(File model, int width, int height, g_2 options) {
        return new FileFetcher(model);
    }

    @Override
    public boolean b(File model, g_2 options) {
        return true;
    }
}
