package br.com.quaneno.persistence.dao;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Subclasses use conn but never close it; the caller that supplies it owns it. buildModel reads
 * the row the cursor is already on.
 */
public abstract class AbstractDao<T> {

	protected Connection conn;

	protected String tablename;
	
	protected String idColumnName;

	public AbstractDao(Connection conn) {
		super();
		this.conn = conn;
	}
	
	/**
	 * Popula o model com informações do ResultSet
	 *  
	 * @param rs
	 * @return
	 * @throws Exception
	 */
	public abstract T buildModel(ResultSet rs) throws Exception;

}
