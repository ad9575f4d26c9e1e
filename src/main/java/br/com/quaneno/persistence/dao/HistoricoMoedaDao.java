/*
 * Stores daily currency quotations in sim_historico_moedas, keyed by sim_moeda and the day in
 * sim_data_hmoeda. insert and update copy the buy and sell rates and parities from the model's
 * TipoCotacaoMoeda plus valor and tipo, while findById reads one row back through buildModel.
 * insert and update take the day as the first ten characters of dataHoraCotacao, so that string
 * must start with year-month-day.
 */
package br.com.quaneno.persistence.dao;

import br.com.zalbelio.framework.date.DateTimeUtil;
import br.com.quaneno.model.sim.HistoricoMoeda;
import br.com.quaneno.model.sim.Moeda;
import br.gov.eldara.ptax.model.TipoCotacaoMoeda;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

public class HistoricoMoedaDao extends AbstractDao<HistoricoMoeda> {

	public HistoricoMoedaDao(Connection conn) {
		super(conn);
	}

	/**
	 * Insere moeda no historico.
	 * 
	 * @param model
	 * @throws Exception
	 */
	public void insert(HistoricoMoeda model) throws Exception {
		StringBuilder SQL = new StringBuilder();
		SQL.append("insert into sim_historico_moedas (");
		SQL.append("sim_moeda, sim_data_hmoeda, cotacao_reais_compra, cotacao_reais_venda, paridade_compra, paridade_venda, valor, tipo) ");
		// to_date with 'RRRR-MM-DD' parses the day string bound below; a dataHoraCotacao shorter
		// than ten characters makes substring throw StringIndexOutOfBoundsException before any row
		// is written.
		SQL.append("values (?, to_date(?, 'RRRR-MM-DD'), ?, ?, ?, ?, ?, ?)");

		try(PreparedStatement ps = conn.prepareStatement(SQL.toString())) {
			// Placeholders are bound by a running index in the exact order of the column list, so
			// a new column needs its setter at the matching position.
			byte parameterIndex = 1;
			//sim_moeda, 
			ps.setInt(parameterIndex++, model.getMoeda().getSimMoeda());
			//sim_data_hmoeda
			ps.setString(parameterIndex++, model.getTipoCotacaoMoeda().getDataHoraCotacao().substring(0, 10));
			//cotacao_reais_compra
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getCotacaoCompra());
			//cotacao_reais_venda
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getCotacaoVenda());
			//paridade_compra
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getParidadeCompra());
			//paridade_venda
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getParidadeVenda());
			//valor
			ps.setDouble(parameterIndex++, model.getValor());
			//tipo
			ps.setString(parameterIndex++, model.getTipo());

			// The update count is ignored; any database error propagates as an exception.
			ps.executeUpdate();
		}
	}
	
	/**
	 * Busca moeda pelo id
	 * 
	 * @param simMoeda
	 * @return
	 * @throws Exception
	 */
	public HistoricoMoeda findById(Integer simMoeda, Date dataCotacao) throws Exception {
		StringBuilder SQL = new StringBuilder();
		SQL.append("select * from sim_historico_moedas ");
		// Matches the day against a java.sql.Date parameter rather than a year-first string,
		// unlike insert and update.
		SQL.append("where sim_moeda = ? and sim_data_hmoeda = ?");

		try(PreparedStatement ps = conn.prepareStatement(SQL.toString())) {
			byte parameterIndex = 1;
			//sim_moeda, 
			ps.setInt(parameterIndex++, simMoeda);
			//sim_data_hmoeda
			ps.setDate(parameterIndex++, DateTimeUtil.toDate(dataCotacao));

			// The ResultSet is closed together with its statement when the try block ends; only
			// the first matching row is used.
			ResultSet rs = ps.executeQuery();
			HistoricoMoeda result = null;
			if(rs.next()){
				result = buildModel(rs);
			}
			return result;
		}
	}
	
	/**
	 * Atualiza valor da moeda no respectivo dia.
	 * 
	 * @param model
	 * @throws Exception
	 */
	public void update(HistoricoMoeda model) throws Exception {
		// A null model, or one missing its Moeda or TipoCotacaoMoeda, is skipped silently instead
		// of failing.
		if((model == null) || (model.getMoeda() == null) || (model.getTipoCotacaoMoeda() == null)){
			return;
		}
		StringBuilder SQL = new StringBuilder();
		SQL.append("update sim_historico_moedas set ");
		SQL.append("valor = ?, tipo = ?, cotacao_reais_compra=?, cotacao_reais_venda=?, ");
		SQL.append("paridade_compra=?, paridade_venda=?  ");
		// The WHERE clause uses the same currency-and-day key as insert, so dataHoraCotacao must
		// carry the day of the row to change.
		SQL.append("where sim_moeda = ? and sim_data_hmoeda = to_date(?, 'RRRR-MM-DD')");

		try(PreparedStatement ps = conn.prepareStatement(SQL.toString())) {
			byte parameterIndex = 1;
			// Bind order: the six SET values first, then the two key values of the WHERE clause.
			ps.setDouble(parameterIndex++, model.getValor());
			ps.setString(parameterIndex++, model.getTipo());
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getCotacaoCompra());
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getCotacaoVenda());
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getParidadeCompra());
			ps.setDouble(parameterIndex++, model.getTipoCotacaoMoeda().getParidadeVenda());
			ps.setInt(parameterIndex++, model.getMoeda().getSimMoeda());
			ps.setString(parameterIndex++, model.getTipoCotacaoMoeda().getDataHoraCotacao().substring(0, 10));
			// The row count is not checked, so when no row matches nothing changes and no error is
			// raised.
			ps.executeUpdate();
		}
	}

	@Override
	public HistoricoMoeda buildModel(ResultSet rs) throws Exception {
        // Rebuilds a model from the current row: the key goes into a new Moeda, the day is
        // formatted as MM-dd-yyyy text, and the four rates plus valor are copied, while tipo is
        // not read. JDBC getInt and getDouble yield 0 for NULL columns.
        HistoricoMoeda model = new HistoricoMoeda();
        Moeda moeda = new Moeda();
        moeda.setSimMoeda(rs.getInt("sim_moeda"));
        TipoCotacaoMoeda tipoCotacaoMoeda = new TipoCotacaoMoeda();
        String dataHoraCotacao = DateTimeUtil.toChar(rs.getDate("sim_data_hmoeda"), "MM-dd-yyyy");
        tipoCotacaoMoeda.setDataHoraCotacao(dataHoraCotacao);
        tipoCotacaoMoeda.setCotacaoCompra(rs.getDouble("cotacao_reais_compra"));
        tipoCotacaoMoeda.setCotacaoVenda(rs.getDouble("cotacao_reais_venda"));
        tipoCotacaoMoeda.setParidadeCompra(rs.getDouble("paridade_compra"));
        tipoCotacaoMoeda.setParidadeVenda(rs.getDouble("paridade_venda"));
        model.setValor(rs.getDouble("valor"));
        model.setMoeda(moeda);
        model.setTipoCotacaoMoeda(tipoCotacaoMoeda);
		return model;
	}
	
}
