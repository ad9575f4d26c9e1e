/*
 * Stand-in for Oracle's JDBC driver, for running the job where no Oracle server can be had: it
 * takes the URL jdbc:oracle:thin:@host:port:instance and opens the H2 database "instance" on the
 * H2 TCP server at host:port, in Oracle mode, with the same user and password.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver {

	private static final String PREFIXO = "jdbc:oracle:thin:@";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] partes = url.substring(PREFIXO.length()).split(":");
		if (partes.length != 3) {
			throw new SQLException("URL esperada: " + PREFIXO + "host:porta:instancia, recebida: " + url);
		}
		String h2Url = String.format("jdbc:h2:tcp://%s:%s/%s;MODE=Oracle", partes[0], partes[1], partes[2]);
		return new org.h2.Driver().connect(h2Url, info);
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIXO);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
