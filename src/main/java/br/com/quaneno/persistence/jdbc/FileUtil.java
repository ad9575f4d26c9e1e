/*
 * Reads key-value properties, from a classpath resource or a file, into the JVM's system
 * Properties object itself, so loaded keys override system properties and that same object is
 * returned.
 */
package br.com.quaneno.persistence.jdbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public final class FileUtil {
	
	private FileUtil() {
		// construtor utility class
	}

	public static Properties loadProperties(Class clazz, String filename) throws IOException {
		Properties props = System.getProperties();
		// A missing resource makes getResourceAsStream return null, and building the reader then
		// throws NullPointerException.
		try (InputStreamReader reader = new InputStreamReader(clazz.getClassLoader().getResourceAsStream(filename))) {
			props.load(reader);
		}
		return props;
	}

	public static Properties loadProperties(File file) throws IOException {
		Properties props = System.getProperties();
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
			props.load(reader);
		}
		return props;
	}

}
