package br.com.zalbelio.framework.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AES/ECB/PKCS5Padding sobre UTF-8, com o texto cifrado em Base64. O estado é estático: setKey,
 * depois encrypt ou decrypt, depois getEncryptedString ou getDecryptedString.
 */
public final class AES {

	private static Log log = LogFactory.getLog(AES.class);

	private static SecretKeySpec secretKey;

	private static String encryptedString;

	private static String decryptedString;

	private AES() {
		// utility class
	}

	/**
	 * Deriva a chave de 128 bits: os primeiros 16 bytes do SHA-1 do texto da chave.
	 */
	public static void setKey(String myKey) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(myKey.getBytes(StandardCharsets.UTF_8));
		secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	private static Cipher getCipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, secretKey);
		return cipher;
	}

	public static void encrypt(String strToEncrypt) throws Exception {
		byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8));
		encryptedString = Base64.getEncoder().encodeToString(encrypted);
	}

	/**
	 * Uma chave errada ou um texto que não é Base64 lançam exceção.
	 */
	public static void decrypt(String strToDecrypt) throws Exception {
		byte[] decrypted = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(strToDecrypt));
		decryptedString = new String(decrypted, StandardCharsets.UTF_8);
	}

	public static String getEncryptedString() {
		return encryptedString;
	}

	public static String getDecryptedString() {
		return decryptedString;
	}

	/**
	 * Imprime args[0] cifrado com a chave args[1]: o valor de database.password.base64, com
	 * args[1] em database.password.key.
	 */
	public static void main(String[] args) {
		try {
			setKey(args[1]);
			encrypt(args[0]);
			System.out.println(getEncryptedString());
		} catch (Exception e) {
			log.error(String.format("Error %s", e.getMessage()));
		}
	}

}
