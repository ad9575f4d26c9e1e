/*
 * Entry point whose mode is chosen by argument count. With no arguments it loads
 * config/config.properties from the working directory, builds an Oracle thin JDBC URL, resolves
 * the database password, initialises ConnectionFactory and runs one CotacaoService pass. Exactly
 * two arguments are handed to AES.main, and any other count prints usage. An exception from setup
 * is logged with its message and followed by the usage text.
 */
package com.tormeria;

import br.com.zalbelio.framework.crypt.AES;
import br.com.quaneno.persistence.jdbc.ConnectionFactory;
import br.com.quaneno.persistence.jdbc.FileUtil;

import java.io.File;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Serviço de cotação do Banco Central.
 */
public class Main {

	private static Log log = LogFactory.getLog(Main.class);
	
	public static void main(String[] args) {
		if (args.length == 0) {
			try {
				init(args);
				new CotacaoService().efetuarCotacao();
			} catch (Exception e) {
				log.error(String.format("Error %s",e.getMessage()));		
				printUsage();
			}
		} else if (args.length == 2) { 
			// The two arguments are passed on unchanged; the usage text describes them as data and
			// key.
			AES.main(args);
		} else {
			printUsage();
		}
	}
	
	private static void printUsage() {
		StringBuilder info = new StringBuilder();
		info.append("# execute\n");
		info.append("java -jar [PTAX_HOME]/ptax.jar \n\n");
		info.append("# crypt AES\n");
		// Describes the two-argument mode that main routes to AES.main.
		info.append("java -jar [PTAX_HOME]/ptax.jar <data> <key> \n\n");
		info.append("# crypt sample\n");
		info.append("java -jar [PTAX_HOME]/ptax.jar msvpwd keysample \n\n");
		System.out.println(info.toString());
		
	}
	
	private static void init(String[] args) throws Exception {
		String filename = "config/config.properties";
		log.info(String.format("carregando configurações %s", filename));
		File propertiesFile = new File(filename);
		// The path is relative, so the program must be started from the directory that contains
		// config.
		if (!propertiesFile.exists()) throw new Exception(String.format("Arquivo de configuração %s não encontrado", filename));
		
		Properties props = FileUtil.loadProperties(propertiesFile);
			
		String databaseUser = props.getProperty("database.user");
		String databasePassword = props.getProperty("database.password"); 
		String databasePasswordAes = props.getProperty("database.password.base64");
		String databasePasswordKey = props.getProperty("database.password.key"); 
		String oracleServerIp = props.getProperty("oracle.server.ip");
		String oracleServerPort = props.getProperty("oracle.server.port");
		String oracleInstance = props.getProperty("oracle.instance"); 
		
		String jdbcDriver = "oracle.jdbc.driver.OracleDriver";
		// Example: ip db1, port 1521, instance ORCL gives jdbc:oracle:thin:@db1:1521:ORCL; a
		// missing property appears as the text null.
		String jdbcUrl = String.format("jdbc:oracle:thin:@%s:%s:%s",oracleServerIp, oracleServerPort, oracleInstance);
		String jdbcUser = databaseUser;
		String jdbcPassword = null;
			
		
		// A non-empty plain password takes precedence; the encrypted one is read only when the
		// plain one is absent or empty.
		if (databasePassword != null && databasePassword.length() > 0) {
			log.info("using database.password");
			jdbcPassword = databasePassword;
		
		} else if (databasePasswordAes != null && databasePasswordAes.length() > 0) {
			log.info("using database.password.base64");
			
			if (databasePasswordKey == null || databasePasswordKey.length() == 0) {
				throw new Exception(String.format("database.password.key not setting in %s", filename));
			}

			// These static AES calls depend on their order: set the key, decrypt the trimmed
			// value, then read the result back.
			AES.setKey(databasePasswordKey);
			AES.decrypt(databasePasswordAes.trim());
			jdbcPassword = AES.getDecryptedString();
			
		} else {
			throw new Exception(String.format("database.password or database.password.base64 not setting in %s", filename));
		}
		log.info("connecting to database " + jdbcUrl + " " + jdbcUser );
		// Opens the shared connection here, so a wrong URL or wrong credentials fail before any
		// quote is fetched.
		ConnectionFactory.init(jdbcDriver, jdbcUrl, jdbcUser, jdbcPassword);
	}
	

}
