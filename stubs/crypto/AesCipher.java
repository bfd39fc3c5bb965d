// Stand-in for the config SDK's cipher: PBKDF2 key from the four stored parts, AES/GCM values.
package crypto;

import app.config.HexUtils;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    /** The first three parts, XOR-ed and written as hex, are the password; the fourth is the salt. */
    public static SecretKeySpec create(byte[] p1, byte[] p2, byte[] p3, byte[] salt, int iterations) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (p1.length != p2.length || p1.length != p3.length) {
            throw new IllegalArgumentException("key parts differ in length");
        }
        byte[] mixed = new byte[p1.length];
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = (byte) (p1[i] ^ p2[i] ^ p3[i]);
        }
        PBEKeySpec spec = new PBEKeySpec(HexUtils.bytesToHex(mixed).toCharArray(), salt, iterations, 128);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    /** The blob is the 12-byte IV followed by the AES/GCM ciphertext and tag. */
    public static byte[] decrypt(SecretKeySpec key, byte[] blob) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, blob, 0, 12));
        return cipher.doFinal(blob, 12, blob.length - 12);
    }
}
