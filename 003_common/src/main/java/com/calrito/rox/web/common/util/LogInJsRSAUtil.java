package com.calrito.rox.web.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import javax.crypto.Cipher;

/**
 * RSA for the login form: the key pair whose public modulus and exponent the login page gets, and the
 * decryption of the password the page encrypts with them (PKCS#1 v1.5, sent as a hex string).
 */
public class LogInJsRSAUtil {

	private static KeyPair keyPair;

	/** Makes a new 1024-bit key pair and keeps it as the current one. */
	public static synchronized KeyPair generateKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keyPair = generator.generateKeyPair();
		return keyPair;
	}

	/** The current key pair, made on first use. */
	public static synchronized KeyPair getKeyPair() throws Exception {
		return keyPair != null ? keyPair : generateKeyPair();
	}

	/** Decrypts the page's hex cipher text into the password it holds. */
	public static String decryptString(PrivateKey privateKey, String encrypted) throws Exception {
		byte[] data = new BigInteger(encrypted, 16).toByteArray();
		int size = (((java.security.interfaces.RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
		byte[] block = new byte[size];
		int n = Math.min(data.length, size);
		System.arraycopy(data, data.length - n, block, size - n, n);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return new String(cipher.doFinal(block), StandardCharsets.UTF_8);
	}
}
