/*
 * Converts between hexadecimal text and byte arrays, and CloudConfig uses the parser to turn
 * encrypted configuration values into bytes for decryption.
 */
package app.config;

public abstract class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Reads two characters per byte, high nibble first, and accepts upper and lower case: "0aFF"
     * gives {10, -1}, and an empty string gives an empty array. Odd length fails before any digit
     * is parsed.
     */
    public static byte[] hexToBytes(String hexString) {
        char[] charArray = hexString.toCharArray();
        if ((charArray.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] bytes = new byte[charArray.length >> 1];
        int byteIndex = 0;
        int i = 0;
        while (i < charArray.length) {
            int digit = Character.digit(charArray[i], 16);
            if (digit == -1) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + i);
            }
            int nextIndex = i + 1;
            int digit2 = Character.digit(charArray[nextIndex], 16);
            if (digit2 == -1) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + nextIndex);
            }
            bytes[byteIndex] = (byte) ((digit << 4 | digit2) & 0xFF);
            byteIndex++;
            i = nextIndex + 1;
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // Masking with 15 removes sign extension: byte -1 shifted right stays -1 and masks to 15,
        // so it prints "FF". The output is always uppercase.
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 15]);
            sb.append(HEX_DIGITS[b & 15]);
        }
        return sb.toString();
    }
}
