package image.file;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import r1.g_2;

public class FileModelLoaderFactoryTest {
  @Test
  public void acceptsAnyFileAndHandsItBack() {
    FileModelLoaderFactory factory = new FileModelLoaderFactory();
    File file = new File("does/not/exist.jpg");
    g_2 options = new g_2();

    assertTrue(factory.b(file, options));
    assertSame(file, factory.a(file, 64, 32, options).get());
  }
}
