package directory;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/** Generated audio (a tone as a WAV file) and artwork (a solid-colour PNG). */
final class Media {
    static final int SAMPLE_RATE = 8000;
    private static final int HEADER = 44;

    private Media() {
    }

    /** Exact byte size of the WAV that {@link #wav} produces for this length. */
    static long wavSize(int seconds) {
        return HEADER + (long) SAMPLE_RATE * Math.max(seconds, 0);
    }

    /** Mono, 8000 Hz, 8-bit unsigned PCM: a sine tone whose pitch depends on the guid. */
    static byte[] wav(String guid, int seconds) {
        int samples = SAMPLE_RATE * Math.max(seconds, 0);
        double frequency = 300 + Math.floorMod(guid.hashCode(), 40) * 10;
        ByteBuffer b = ByteBuffer.allocate(HEADER + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1)             // PCM
                .putShort((short) 1)      // mono
                .putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE)      // byte rate: 1 byte per sample
                .putShort((short) 1)      // block align
                .putShort((short) 8);     // bits per sample
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            double value = Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE);
            b.put((byte) (128 + Math.round(60 * value)));
        }
        return b.array();
    }

    /** A 64x64 PNG in one colour; hue and brightness are spread out by the id's hash. */
    static byte[] png(String id) throws IOException {
        int hash = id.hashCode();
        float hue = fraction(hash * 0.618033988749895);
        float brightness = 0.6f + 0.35f * fraction(hash * 0.7548776662);
        int rgb = Color.HSBtoRGB(hue, 0.6f, brightness);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static float fraction(double value) {
        return (float) (value - Math.floor(value));
    }
}
