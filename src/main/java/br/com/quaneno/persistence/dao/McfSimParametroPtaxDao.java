/*
 * Loads the quotation settings, the URL and the proxy server and port, from
 * MCF_SIM_PARAMETROS_WS_PTAX into a McfSimParametrosPtax. get runs the query and buildModel maps
 * the columns of the current row.
 */
package br.com.quaneno.persistence.dao;

import br.com.quaneno.model.sim.McfSimParametrosPtax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class McfSimParametroPtaxDao extends AbstractDao<McfSimParametrosPtax> {

	public McfSimParametroPtaxDao(Connection conn) {
		super(conn);
	}

	/**
	 * Reads only the first row of MCF_SIM_PARAMETROS_WS_PTAX and returns null when the table is empty.
	 */
	public McfSimParametrosPtax get() throws Exception {
		StringBuilder SQL = new StringBuilder();
		SQL.append("select url_cotacao_bcb, servidor_proxy, porta_proxy from MCF_SIM_PARAMETROS_WS_PTAX");

		try(PreparedStatement ps = conn.prepareStatement(SQL.toString())) {
			ResultSet rs = ps.executeQuery();
			McfSimParametrosPtax result = null;
			if(rs.next()){
				result = buildModel(rs);
			}
			return result;
		}
	}

	@Override
	public McfSimParametrosPtax buildModel(ResultSet rs) throws Exception {
		McfSimParametrosPtax model = new McfSimParametrosPtax();
		model.setUrlCotacaoBcb(rs.getString("url_cotacao_bcb"));
		model.setServidorProxy(rs.getString("servidor_proxy"));
		// getInt returns 0 for a NULL porta_proxy, so callers see 0 rather than null; the string
		// columns keep SQL NULL as null.
		model.setPortaProxy(rs.getInt("porta_proxy"));
		return model;
	}

}
