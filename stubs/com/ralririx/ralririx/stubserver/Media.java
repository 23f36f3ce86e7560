// Part of the app's server replacement (StubServer) for the tests and the start example: the small files it serves,
// made in code. A silent WAV for every movie and episode link, a live-channel HLS playlist over silent MP3 segments,
// a one-colour PNG for every cover and a zipped SubRip file for every subtitle. Nothing is fetched and no binary file
// is shipped.
package com.ralririx.ralririx.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    static final int SEGMENTS = 3;
    // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417-byte frames of 1152 samples; zero side info decodes to silence
    private static final int MP3_FRAME = 417;
    private static final int MP3_FRAMES = 77;

    private Media() {
    }

    /** Two seconds of silence: 16-bit mono PCM at 8 kHz. */
    static byte[] wav() {
        int rate = 8000;
        int dataLen = rate * 2 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        return b.array();
    }

    /** About two seconds of silent MP3 frames: one segment of a live channel. */
    static byte[] mp3Segment() {
        byte[] out = new byte[MP3_FRAME * MP3_FRAMES];
        for (int i = 0; i < MP3_FRAMES; i++) {
            int o = i * MP3_FRAME;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** The media playlist of a channel: a few segments served beside it, then the end. */
    static String playlist(String channelId) {
        double seconds = MP3_FRAMES * 1152 / 44100.0;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < SEGMENTS; i++) {
            sb.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n", seconds));
            sb.append(channelId).append('/').append(i).append(".mp3\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A zip holding one SubRip file, name, whose one cue, over the media's two seconds, is the title and its text. */
    static byte[] subtitleZip(String name, String title, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(("1\n00:00:00,000 --> 00:00:02,000\n" + title + ": " + text + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A 32x48 PNG in one colour picked from the id, so that covers tell items apart. */
    static byte[] png(String id) {
        int w = 32;
        int h = 48;
        int c = id.hashCode();
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                rows[o + 1 + x * 3] = (byte) (0x40 | (c >> 16 & 0x7F));
                rows[o + 2 + x * 3] = (byte) (0x40 | (c >> 8 & 0x7F));
                rows[o + 3 + x * 3] = (byte) (0x40 | (c & 0x7F));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
