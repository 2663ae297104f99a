/*
 * Checks that FileModelLoaderFactory handles any File, even a path that doesn't exist. It also
 * checks that decode hands back the same File object whatever size and options are given.
 */
package image.file;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.bumptech.glide.load.Options;

public class FileModelLoaderFactoryTest {
  @Test
  public void acceptsAnyFileAndHandsItBack() {
    FileModelLoaderFactory factory = new FileModelLoaderFactory();
    File file = new File("does/not/exist.jpg");
    Options options = new Options();

    assertTrue(factory.handles(file, options));
    assertSame(file, factory.decode(file, 64, 32, options).get());
  }
}
