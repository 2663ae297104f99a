/*
 * Builds, in memory, a font that holds only EmojiCompat metadata for one emoji, and feeds it to
 * EmojiCompat through a loader the test controls. reset installs a fresh EmojiCompat with
 * replaceAll on and returns the Loader. EmojiCompat then calls load(callback), and the repo is
 * built and delivered only when the test calls load().
 */
package emoji.widget;

import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Emoji data for tests: no served package has an emoji font, so this builds the metadata of one
 * emoji, U+1F600, in the font layout EmojiCompat reads, and configures EmojiCompat with it.
 */
final class EmojiData {
  static final String EMOJI = new String(Character.toChars(0x1F600));

  /** Loads when load() is called; until then EmojiCompat stays loading. */
  static final class Loader implements EmojiCompat.MetadataRepoLoader {
    /**
     * Stores the callback EmojiCompat passes in. The no-argument load uses it, so that load must
     * come after EmojiCompat has called load(callback).
     */
    private EmojiCompat.MetadataRepoLoaderCallback callback;

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
      this.callback = callback;
    }

    /**
     * Builds the repo and reports success to EmojiCompat. If no callback has been stored yet, this
     * throws a NullPointerException.
     */
    void load() throws IOException {
      callback.onLoaded(repo());
    }
  }

  private static final class Config extends EmojiCompat.Config {
    Config(EmojiCompat.MetadataRepoLoader loader) {
      super(loader);
      // With replaceAll on, EmojiCompat spans emoji even where the platform could draw them, so
      // tests see an EmojiSpan either way.
      setReplaceAll(true);
    }
  }

  static Loader reset() {
    Loader loader = new Loader();
    EmojiCompat.reset(new Config(loader));
    return loader;
  }

  private static MetadataRepo repo() throws IOException {
    FlatBufferBuilder fbb = new FlatBufferBuilder();
    // Metadata for the one code point, placed as the only item in the list.
    int codepoints = MetadataItem.createCodepointsVector(fbb, new int[] {0x1F600});
    int item = MetadataItem.createMetadataItem(fbb, 1, true, (short) 0, (short) 0, (short) 10, (short) 10, codepoints);
    int list = MetadataList.createListVector(fbb, new int[] {item});
    MetadataList.finishMetadataListBuffer(fbb, MetadataList.createMetadataList(fbb, 1, list, 0));
    // sizedByteArray copies out only the finished bytes from the builder's buffer.
    byte[] metadata = fbb.sizedByteArray();
    // An OpenType header with one table, 'meta', whose one data map 'Emji' holds the metadata.
    ByteBuffer font = ByteBuffer.allocate(56 + metadata.length);
    // Byte counts: the offset table takes 12 bytes and one table record takes 16, so the meta
    // table starts at 28. Its 16-byte header and one 12-byte data map put the metadata at byte 56,
    // which is 28 past the table start and matches the map's offset.
    font.putInt(0x00010000).putShort((short) 1).put(new byte[6]);
    // The record's length, 28 + metadata.length, covers the meta header, the map and the data.
    font.putInt(0x6d657461).putInt(0).putInt(28).putInt(28 + metadata.length);
    font.putInt(1).putInt(0).putInt(0).putInt(1);
    font.putInt(0x456d6a69).putInt(28).putInt(metadata.length);
    font.put(metadata);
    // rewind sets the position back to 0, so MetadataRepo reads the font from its first byte.
    font.rewind();
    return MetadataRepo.create(Typeface.DEFAULT, font);
  }
}
