/*
 * Checks the command-line Main, with System.out swapped for a buffer before each test and restored
 * after, so printed text can be read back. One test pins the cipher text for a known password and
 * key, then decrypts it through AES with the right key and with a wrong one. The other test checks
 * the usage line printed when only one argument is given.
 */
package com.tormeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.zalbelio.framework.crypt.AES;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.crypto.BadPaddingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	private final PrintStream saidaPadrao = System.out;

	private final ByteArrayOutputStream saida = new ByteArrayOutputStream();

	@Before
	public void capturarSaida() {
		System.setOut(new PrintStream(saida, true));
	}

	@After
	public void restaurarSaida() {
		System.setOut(saidaPadrao);
	}

	@Test
	public void cifraSenhaQueInitDecifraSoComAMesmaChave() throws Exception {
		Main.main(new String[] { "msvpwd", "keysample" });
		String cifrado = saida.toString().trim();
		// AES-128-ECB com os 16 primeiros bytes do SHA-1 de "keysample", como o openssl calcula
		assertEquals("4Wpxr/k7bM5pueMxNeoFZQ==", cifrado);

		// as chamadas de Main.init para database.password.base64
		AES.setKey("keysample");
		AES.decrypt(cifrado);
		assertEquals("msvpwd", AES.getDecryptedString());

		// Another key text gives a different SHA-1 digest and so a different AES key, and the
		// padding check fails on decrypt.
		AES.setKey("outrachave");
		assertThrows(BadPaddingException.class, () -> AES.decrypt(cifrado));
	}

	@Test
	public void imprimeUsoComContagemDeArgumentosInvalida() {
		Main.main(new String[] { "a" });
		assertTrue(saida.toString().contains("java -jar [PTAX_HOME]/ptax.jar <data> <key>"));
	}

}
