/*
 * Exercises CloudConfig.getValue, which answers from its cache first, then from a region-keyed
 * entry, then from the parsed configuration, and returns null for an encrypted value until a
 * decrypting holder is set. Also checks how updateRegion picks a Region, first from the region
 * code and otherwise from the gateway URL, how lookup paths are normalised, and HexUtils
 * conversion and its error messages.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.consent.TaggedHolder;

import crypto.AesCipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import routing.Region;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {
    private static CloudConfig config() {
        return new CloudConfig(RuntimeEnvironment.getApplication(), "app");
    }

    @Test
    public void valueComesFromCacheProviderOrDecryptedFile() throws Exception {
        CloudConfig config = config();
        // The packaged configuration's region is DE, so that is the key the agcgw_all entry below
        // is looked up by.
        assertEquals("connect-dre.example.com", config.getValue("/agcgw/url"));
        // An agcgw_all object keyed by the current region code overrides the plain agcgw url.
        config.configReader.root.put("agcgw_all", new JSONObject().put("DE", "gw-de"));
        assertEquals("gw-de", config.getValue("/agcgw/url"));
        // The cache wins over both configuration sources.
        config.cache.put("/agcgw/url", "cached");
        assertEquals("cached", config.getValue("/agcgw/url"));

        SecretKeySpec key = AesCipher.create(new byte[] {1}, new byte[] {2}, new byte[] {3}, new byte[] {4}, 10000);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, new byte[12]));
        // The value is "[!", 24 hex zeros (the 12 zero IV bytes used above), then the hex of
        // ciphertext plus GCM tag, then "]".
        config.configReader.root.put("some", new JSONObject().put("secret", "[!" + "0".repeat(24) + HexUtils.bytesToHex(cipher.doFinal("s3cret".getBytes())) + "]"));
        // With no cipher holder set, an encrypted value yields null rather than the raw text.
        assertNull(config.getValue("/some/secret"));
        config.configReader.root.put("code", new JSONObject().put("code1", "01").put("code2", "02").put("code3", "03").put("code4", "04"));
        // The code1..code4 entries, read as hex, give the same four byte parts used to make the
        // key above, so decryption returns the plaintext.
        config.cipher = new TaggedHolder(config.configReader);
        assertEquals("s3cret", config.getValue("/some/secret"));
    }

    @Test
    public void regionFromCodeThenFromUrl() throws Exception {
        CloudConfig config = config();
        assertEquals(Region.GERMANY, config.getRoute());
        String[] in = {"CN", "RU", "SG", "XX", "connect-drcn.x", "connect-dre.x", "connect-drru.x", "connect-dra.x", "other.x"};
        Region[] out = {Region.CHINA, Region.RUSSIA, Region.SINGAPORE, Region.UNKNOWN, Region.CHINA, Region.GERMANY, Region.RUSSIA, Region.SINGAPORE, Region.UNKNOWN};
        for (int i = 0; i < in.length; i++) {
            // For the URL cases the region is put as null, which removes the key, so updateRegion
            // falls back to the agcgw url prefix.
            config.configReader.root.put("region", i < 4 ? in[i] : null).put("agcgw", new JSONObject().put("url", in[i]));
            // Reset before each case so a region found earlier cannot hide a miss.
            config.route = Region.UNKNOWN;
            config.updateRegion();
            assertEquals(in[i], out[i], config.route);
        }
    }

    @Test
    public void getValueNormalisesSlashesAndMissesKeys() {
        CloudConfig config = config();
        // A key without a leading slash is still found, and repeated slashes collapse to one.
        assertEquals("DE", config.getValue("region"));
        assertEquals("connect-dre.example.com", config.getValue("//agcgw/url"));
        // A path made only of slashes names nothing and gives null.
        assertNull(config.getValue("///"));
        assertNull(config.getValue("/missing"));
    }

    @Test
    public void hexBothWays() {
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x7b}, HexUtils.hexToBytes("0aFF7b"));
        // Decoding accepts either case; encoding always writes upper case.
        assertEquals("0AFF7B", HexUtils.bytesToHex(new byte[] {0x0A, (byte) 0xFF, 0x7b}));
    }

    @Test
    public void badHexThrowsWithIndex() {
        String[] bad = {"0g", "g0", "abc"};
        // The index is that of the first bad character in the string; an odd length fails before
        // any character is checked.
        String[] message = {"Illegal hexadecimal character at index 1", "Illegal hexadecimal character at index 0", "Odd number of characters."};
        for (int i = 0; i < bad.length; i++) {
            try {
                HexUtils.hexToBytes(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException e) {
                assertEquals(message[i], e.getMessage());
            }
        }
    }
}
