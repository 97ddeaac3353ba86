/*
 * Static helpers that move data between byte arrays, unsigned ints, Base64, GZIP, hex and UTF-8
 * text, sharing no state. compressToBase64 and gunzipFromBase64 form a round trip: UTF-8, then
 * GZIP, then Base64 on one line, and back. toUnsignedInts turns signed bytes into 0 to 255 values
 * that fromBigEndian can combine. decodeBase64WithPrefix and utf8WithLengthPrefix catch every
 * exception and return an empty array instead of throwing.
 */
package app.devicemodel;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for various byte operations and string conversions
 */
public class ByteUtils {

    /**
     * Combine unsigned byte values into an integer (big-endian)
     */
    public static int fromBigEndian(int[] bytes) {
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Each step shifts the result one byte left: {1, 2} gives 1 * 256 + 2 = 258. Inputs
            // are expected in 0 to 255, and more than four bytes overflow int.
            result *= 256;
            result += bytes[i];
        }
        return result;
    }

    /**
     * Compress string using GZIP and convert to Base64
     */
    public static String compressToBase64(String s) throws IOException {
        byte[] compressed = gzip(s.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on a single line.
        return Base64.encodeToString(compressed, Base64.NO_WRAP).trim();
    }

    /**
     * Compress byte array using GZIP
     */
    private static byte[] gzip(byte[] input) throws IOException {
        ByteArrayOutputStream as = new ByteArrayOutputStream();
        // Closing the GZIP stream writes its trailer, so the buffer is read only after the try
        // block.
        try (OutputStream gzip = new GZIPOutputStream(as)) {
            gzip.write(input);
        }
        return as.toByteArray();
    }

    /**
     * Convert byte array to string with trimming of trailing zeros
     */
    public static String bytesToTrimmedString(byte[] bytes) {
        if (bytes == null)
            return "";
        int i = bytes.length;
        // Drops trailing zero bytes, e.g. {65, 66, 0, 0} gives "AB"; an all-zero array gives an
        // empty string.
        while (i > 0 && bytes[i - 1] == 0)
            i--;
        return new String(bytes, 0, i, StandardCharsets.UTF_8);
    }

    /**
     * Encode byte array to Base64 string without wrapping
     */
    public static String encodeBase64(byte[] ba) {
        return new String(Base64.encode(ba, Base64.NO_WRAP));
    }

    /**
     * Convert signed byte values to unsigned integer values
     */
    public static int[] toUnsignedInts(byte[] bytes) {
        int[] ints = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a signed byte such as -1 into 255.
            ints[i] = bytes[i] & 0xff;
        }
        return ints;
    }

    /**
     * Decode Base64 string and optionally prepend a prefix byte
     */
    public static byte[] decodeBase64WithPrefix(String msg, int prefix, boolean addPrefix) {
        try {
            if (addPrefix) {
                byte[] msgByte = Base64.decode(msg, Base64.DEFAULT);
                byte[] decode = new byte[msgByte.length + 1];
                // The cast keeps only the low 8 bits of prefix.
                decode[0] = (byte) prefix;
                System.arraycopy(msgByte, 0, decode, 1, msgByte.length);
                return decode;
            } else {
                return Base64.decode(msg, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Convert string to UTF-8 bytes with optional length prefix
     */
    public static byte[] utf8WithLengthPrefix(String str, boolean addLength) {
        try {
            final byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            if (addLength) {
                // Lengths up to 255 take one prefix byte, longer ones two big-endian bytes: 300
                // gives 1, 44. Bits above the lowest 16 are lost.
                byte lo = (byte) (bytes.length > 255 ? 2 : 1);
                byte[] result = new byte[bytes.length + lo];
                if (lo == 1) {
                    result[0] = (byte) bytes.length;
                    System.arraycopy(bytes, 0, result, 1, bytes.length);
                } else {
                    result[0] = (byte) ((bytes.length >> 8) & 0xFF);
                    result[1] = (byte) (bytes.length & 0xFF);
                    System.arraycopy(bytes, 0, result, 2, bytes.length);
                }
                return result;
            } else {
                return bytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Convert byte array to comma-separated string of unsigned integer values
     */
    public static String toCommaSeparated(byte[] byteArr) {
        if (byteArr == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < byteArr.length; i++) {
            // No comma follows the last value: {-1, 5} gives "255,5".
            if (i == byteArr.length - 1) {
                stringBuilder.append(((int) byteArr[i]) & 0xFF);
            } else {
                stringBuilder.append(((int) byteArr[i]) & 0xFF).append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Convert byte array to hexadecimal string
     */
    public static String toHexString(byte[] arr) {
        if (arr == null) {
            return "00";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : arr) {
            // Each byte becomes two uppercase hex digits plus a space, so -1 gives "FF " and the
            // result ends with a space.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    /**
     * Decompress GZIP and Base64 encoded string to original string
     */
    public static String gunzipFromBase64(String string) throws IOException {
        byte[] bytes = Base64.decode(string, Base64.NO_PADDING);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        GZIPInputStream gzipin = new GZIPInputStream(bais);
        BufferedReader reader = new BufferedReader(new InputStreamReader(gzipin, StandardCharsets.UTF_8));

        String line;
        StringBuilder result = new StringBuilder();
        // readLine strips line terminators, so "a\nb" comes back as "ab".
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }
        reader.close();
        gzipin.close();
        bais.close();
        return (result.toString());
    }

    /**
     * Find positions of zero bits in byte array
     */
    public static int[] zeroBitPositions(byte[] bytes) {
        int positionOfBit;
        int count;
        int i;

        if (bytes == null || bytes.length == 0)
            return null;

        // Fewer than four bytes give null; the first two bytes are never examined.
        if (bytes.length >= 4) {
            String format[] = new String[bytes.length - 2];
            positionOfBit = 0;
            count = 0;
            for (i = bytes.length - 1; i >= 2; i--) {
                // Bytes go in from the last back to index 2, each as 8 binary digits; the second
                // call counts its zeros to size the result.
                format[count++] = String.format("%8s", Integer.toBinaryString(bytes[i] & 0xFF)).replace(' ', '0');
                positionOfBit += String.format("%8s", Integer.toBinaryString(bytes[i] & 0xFF)).replace(' ', '0').replace("1", "").length();
            }

            count = 0;
            int zeroBitsPos[] = new int[positionOfBit];
            positionOfBit = 0;
            for (i = 0; i < format.length; i++) {
                // Positions count from 1, starting at the lowest bit of the last byte and moving
                // upward, then into the byte before; bytes {0, 0, 0xFF, 0xFE} give {1}.
                for (int j = format[i].length() - 1; j >= 0; j--) {
                    positionOfBit++;
                    if ("0".equalsIgnoreCase(String.valueOf(format[i].charAt(j)))) {
                        zeroBitsPos[count++] = positionOfBit;
                    }
                }
            }
            return zeroBitsPos;
        }
        return null;
    }

    /**
     * Extract a chunk from byte array at specified index
     */
    public static byte[] chunk(byte[] bytes, int i, int len) {
        int start = i * len;
        // The last chunk is cut to what remains: 10 bytes, len 4, i 2 gives start 8 and 2 bytes.
        if (start + len >= bytes.length) {
            len = bytes.length - start;
        }
        byte[] imgByte = new byte[len];
        int index = 0;
        for (int j = start; j < (start + len); j++) {
            imgByte[index] = bytes[j];
            index++;
        }

        return imgByte;
    }

    /**
     * Check if string is valid JSON
     */
    public static boolean isJsonValid(String text) {
        try {
            // Tries an object first, then an array; a JSONException from both means invalid.
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if string starts with eight zero characters
     */
    public static boolean hasZeroPrefix(String str) {
        // Null or empty strings give false.
        return !TextUtils.isEmpty(str) && str.startsWith("00000000");
    }
}
