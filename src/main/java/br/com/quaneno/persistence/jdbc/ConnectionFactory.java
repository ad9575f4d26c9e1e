/*
 * Holds one shared JDBC connection in static state. init stores the driver class name, URL, user
 * and password, then opens the connection. getConnection reopens it whenever it is null or closed
 * and hands the same instance to every caller, and close shuts it and clears it. init must run
 * first, otherwise the null checks in connect throw NullPointerException.
 */
package br.com.quaneno.persistence.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Objects;

public class ConnectionFactory {

	/**
	 * Shared by every caller of getConnection; close resets it to null so the next getConnection
	 * opens a new one.
	 */
	private static Connection conn;
	private static String jdbcDriver; 
	private static String jdbcUrl;
	private static String jdbcUser;
	private static String jdbcPassword;
	
	public static void init(String jdbcDriver,String jdbcUrl, String jdbcUser, String jdbcPassword) throws Exception {
		Objects.requireNonNull(jdbcDriver, "database[jdbcDriver].properties is null");
		Objects.requireNonNull(jdbcUrl, "database[jdbcUrl].properties is null");
		Objects.requireNonNull(jdbcUser, "database[jdbcUser].properties is null");
		Objects.requireNonNull(jdbcPassword, "database[jdbcPassword].properties is null");
		
		ConnectionFactory.jdbcDriver = jdbcDriver;
		ConnectionFactory.jdbcUrl = jdbcUrl;
		ConnectionFactory.jdbcUser = jdbcUser;
		ConnectionFactory.jdbcPassword = jdbcPassword;
		connect();
	}
	
	private static void connect() throws Exception {
		Objects.requireNonNull(jdbcDriver, "database[jdbcDriver].properties is null");
		Objects.requireNonNull(jdbcUrl, "database[jdbcUrl].properties is null");
		Objects.requireNonNull(jdbcUser, "database[jdbcUser].properties is null");
		Objects.requireNonNull(jdbcPassword, "database[jdbcPassword].properties is null");
		
		if (conn == null || conn.isClosed()) {
			// Loads the named driver class before DriverManager is asked for the connection.
			Class.forName(jdbcDriver);
			conn = DriverManager.getConnection(jdbcUrl, jdbcUser, jdbcPassword);
		} 
	}
			
	public static Connection getConnection() throws Exception {
		connect();
		return conn;
	}

	public static void close() {
		try {
			if (conn != null) conn.close();
			conn = null;
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

}
