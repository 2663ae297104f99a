package image.file;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

/**
 * Decodes any File into a FileResource that holds it; handles returns true, so every file is
 * accepted.
 */
public class FileModelLoaderFactory implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(File model, Options options) {
        return true;
    }
}
