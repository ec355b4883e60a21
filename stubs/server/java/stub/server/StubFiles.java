/*
 * Stand-in for the app's backend server, used by the tests and the start command: the files it
 * serves (images, HLS playlists and segments, the update package), all made here at start from the
 * seed's ids under the paths MyApplication.getResourceUrl builds.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StubFiles {

    /** An answer of the server: status code, content type and bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static final String PNG = "image/png";
    static final String M3U8 = "application/vnd.apple.mpegurl";
    static final String TS = "video/mp2t";
    static final String APK = "application/vnd.android.package-archive";
    static final String MTV = "/ap51/mtv/38100kb";
    /** The QR image every user's qrc points at. */
    static Reply qr;

    private StubFiles() {
    }

    /** Path to file, for every image and media file the seed names. */
    static Map<String, Reply> build(JSONObject seed) throws IOException {
        Map<String, Reply> files = new HashMap<String, Reply>();
        Reply splash = new Reply(200, PNG, png(160, 90, 0x1f6f78));
        Reply banner = new Reply(200, PNG, png(160, 90, 0xe0822b));
        Reply header = new Reply(200, PNG, png(160, 90, 0x3c9a4c));
        Reply category = new Reply(200, PNG, png(160, 90, 0x7a4bb0));
        Reply cover = new Reply(200, PNG, png(160, 90, 0x2f62c8));
        Reply picture = new Reply(200, PNG, png(160, 90, 0x8a8a8a));
        Reply segment = new Reply(200, TS, tsPacket());

        files.put("/ap51/img/" + md5("splash") + "/splash.css", splash);
        for (Object sid : seed.getJSONArray("sliders")) {
            files.put("/ap51/img/" + md5("banner") + "/" + sid + ".css", banner);
        }
        JSONArray performers = seed.getJSONArray("performers");
        for (int i = 0; i < performers.size(); i++) {
            String id = String.valueOf(performers.getJSONObject(i).getLongValue("id"));
            files.put("/ap51/img/" + md5("headers") + "/" + md5(id) + ".css", header);
        }
        JSONArray types = seed.getJSONArray("videotypes");
        for (int i = 0; i < types.size(); i++) {
            String vtid = String.valueOf(types.getJSONObject(i).getLongValue("vtid"));
            files.put("/ap51/img/" + md5("category") + "/" + md5(vtid) + ".css", category);
        }
        JSONArray videos = seed.getJSONArray("videos");
        for (int i = 0; i < videos.size(); i++) {
            String n = String.valueOf(videos.getJSONObject(i).getLongValue("videoid"));
            String dir = MTV + "/" + md5(MTV + "/" + n);
            files.put(dir + "/" + md5("cover") + "/" + md5(n) + ".css", cover);
            String media = dir + "/" + md5("media");
            files.put(media + "/index.m3u8", new Reply(200, M3U8, playlist()));
            files.put(media + "/seg0.ts", segment);
            files.put(media + "/seg1.ts", segment);
        }
        for (Object o : seed.getJSONArray("shortvideos")) {
            addPlaylist(files, ((JSONObject) o).getString("url"), segment);
        }
        for (Object rooms : seed.getJSONObject("lives").values()) {
            for (Object o : (JSONArray) rooms) {
                addPlaylist(files, ((JSONObject) o).getString("address"), segment);
            }
        }
        for (Object name : seed.getJSONArray("images")) {
            files.put("/zw100/" + name, picture);
        }
        files.put("/app.apk", new Reply(200, APK, apk()));
        qr = new Reply(200, PNG, png(120, 120, 0x222222));
        for (Object user : seed.getJSONArray("users")) {
            files.put("/qr/" + ((JSONObject) user).getLongValue("uid") + ".png", qr);
        }
        return files;
    }

    /** The playlist at the path of the address, and its two segments beside it. */
    private static void addPlaylist(Map<String, Reply> files, String address, Reply segment) {
        String path = URI.create(address).getPath();
        String dir = path.substring(0, path.lastIndexOf('/'));
        files.put(path, new Reply(200, M3U8, playlist()));
        files.put(dir + "/seg0.ts", segment);
        files.put(dir + "/seg1.ts", segment);
    }

    /** Lowercase hex MD5 of the UTF-8 text, as the app's Encoder.encode. */
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two ten-second segments beside the playlist. */
    static byte[] playlist() {
        String text = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:10.0,\nseg0.ts\n#EXTINF:10.0,\nseg1.ts\n#EXT-X-ENDLIST\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** One MPEG-TS null packet (188 bytes). */
    static byte[] tsPacket() {
        byte[] p = new byte[188];
        Arrays.fill(p, (byte) 0xff);
        p[0] = 0x47;
        p[1] = 0x1f;
        p[2] = (byte) 0xff;
        p[3] = 0x10;
        return p;
    }

    /** A zip with one ~200 KB entry of fixed pseudo-random bytes. */
    static byte[] apk() throws IOException {
        byte[] data = new byte[200 * 1024];
        new Random(42).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("payload.bin"));
        zip.write(data);
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < height; y++) {
            z.write(0); // filter: none
            for (int x = 0; x < width; x++) {
                z.write(rgb >> 16);
                z.write(rgb >> 8);
                z.write(rgb);
            }
        }
        z.close();
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit, truecolour
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", raw.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}
