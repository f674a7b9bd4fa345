package com.zennorel.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES encryption of card data sent with a guaranteed hotel booking. */
public class DES {
	/**
	 * Encrypts the UTF-8 text with DES/ECB/PKCS5Padding under the first 8 bytes of key, and returns
	 * it in Base64.
	 */
	public static String encode(String key, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
