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

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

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
        assertEquals("connect-dre.example.com", config.getValue("/agcgw/url"));
        config.configReader.root.put("agcgw_all", new JSONObject().put("DE", "gw-de"));
        assertEquals("gw-de", config.getValue("/agcgw/url"));
        config.cache.put("/agcgw/url", "cached");
        assertEquals("cached", config.getValue("/agcgw/url"));

        JSONObject code = new JSONObject().put("code1", "0A0B0C").put("code2", "1A1B1C").put("code3", "2A2B2C").put("code4", "3A3B3C3D");
        SecretKeySpec key = AesCipher.create(HexUtils.hexToBytes("0A0B0C"), HexUtils.hexToBytes("1A1B1C"),
                HexUtils.hexToBytes("2A2B2C"), HexUtils.hexToBytes("3A3B3C3D"), 10000);
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal("s3cret".getBytes(StandardCharsets.UTF_8));
        byte[] blob = new byte[12 + sealed.length];
        System.arraycopy(iv, 0, blob, 0, 12);
        System.arraycopy(sealed, 0, blob, 12, sealed.length);
        config.configReader.root.put("some", new JSONObject().put("secret", "[!" + HexUtils.bytesToHex(blob).toLowerCase() + "]"));
        assertNull(config.getValue("/some/secret"));
        config.configReader.root.put("code", code);
        config.cipher = new TaggedHolder(config.configReader);
        assertEquals("s3cret", config.getValue("/some/secret"));
    }

    @Test
    public void regionFromCodeThenFromUrl() throws Exception {
        CloudConfig config = config();
        assertEquals(Region.GERMANY, config.getRoute());
        String[] codes = {"CN", "RU", "SG", "XX"};
        Region[] byCode = {Region.CHINA, Region.RUSSIA, Region.SINGAPORE, Region.UNKNOWN};
        for (int i = 0; i < codes.length; i++) {
            config.configReader.root.put("region", codes[i]);
            config.route = Region.UNKNOWN;
            config.updateRegion();
            assertEquals(codes[i], byCode[i], config.route);
        }
        config.configReader.root.remove("region");
        String[] urls = {"connect-drcn.x", "connect-dre.x", "connect-drru.x", "connect-dra.x", "other.x"};
        Region[] byUrl = {Region.CHINA, Region.GERMANY, Region.RUSSIA, Region.SINGAPORE, Region.UNKNOWN};
        for (int i = 0; i < urls.length; i++) {
            config.configReader.root.put("agcgw", new JSONObject().put("url", urls[i]));
            config.route = Region.UNKNOWN;
            config.updateRegion();
            assertEquals(urls[i], byUrl[i], config.route);
        }
    }

    @Test
    public void getValueNormalisesSlashesAndMissesKeys() {
        CloudConfig config = config();
        assertEquals("DE", config.getValue("region"));
        assertEquals("connect-dre.example.com", config.getValue("//agcgw/url"));
        assertNull(config.getValue(""));
        assertNull(config.getValue("///"));
        assertNull(config.getValue("/agcgw"));
        assertNull(config.getValue("/agcgw/url/more"));
        assertNull(config.getValue("/missing"));
    }

    @Test
    public void hexBothWays() {
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x7b}, HexUtils.hexToBytes("0aFF7b"));
        assertEquals("0AFF7B", HexUtils.bytesToHex(new byte[] {0x0A, (byte) 0xFF, 0x7b}));
    }

    @Test
    public void badHexThrowsWithIndex() {
        String[] bad = {"0g", "g0", "abc"};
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
