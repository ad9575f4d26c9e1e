/*
 * Lists the currencies to be quoted from Sim_Moedas: listMoedasACotar runs one query and
 * buildModel turns each row into a Moeda carrying its key and its MCF_SIMBOLO_WS# symbol.
 */
package br.com.quaneno.persistence.dao;

import br.com.quaneno.model.sim.Moeda;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class MoedaDao extends AbstractDao<Moeda> {

	public MoedaDao(Connection conn) {
		super(conn);
	}
	
	/**
	 * Lista de moedas a serem cotadas.
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<Moeda> listMoedasACotar() throws Exception {
		// Only rows with a symbol are returned, and the column name ends in #, so it must be
		// spelled exactly so here and in buildModel. With no match the list is empty, never null.
		final String SQL = "select SIM_MOEDA, MCF_SIMBOLO_WS# from Sim_Moedas Where MCF_SIMBOLO_WS# is not null";
		List<Moeda> result = new ArrayList<Moeda>();
		try(PreparedStatement ps = conn.prepareStatement(SQL)){
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				Moeda model = buildModel(rs);
				result.add(model);
			}
		}
		return result;
	}

	@Override
	public Moeda buildModel(ResultSet rs) throws Exception {
		Moeda result = new Moeda();
		result.setSimMoeda(rs.getInt("SIM_MOEDA"));
		result.setMcfSimboloWS(rs.getString("MCF_SIMBOLO_WS#"));
		return result;
	}

}
