/*
 * Runs one quote pass. It reads the PTAX parameters, builds a PTAXClient from the configured URL
 * and proxy, lists the currencies to quote and fetches today's bulletins for each. Only bulletins
 * typed Fechamento PTAX are kept, each stored as a HistoricoMoeda of type I, inserted when none
 * exists for the currency and date, updated otherwise. Missing configuration ends the pass early,
 * per-currency problems skip to the next currency, and outcomes are recorded through
 * EmailLoggerDao; any other exception is printed and ends the pass.
 */
package com.tormeria;

import br.com.quaneno.model.sim.EmailLogger;
import br.com.quaneno.model.sim.HistoricoMoeda;
import br.com.quaneno.model.sim.McfSimParametrosPtax;
import br.com.quaneno.model.sim.Moeda;
import br.com.quaneno.persistence.dao.EmailLoggerDao;
import br.com.quaneno.persistence.dao.HistoricoMoedaDao;
import br.com.quaneno.persistence.dao.McfSimParametroPtaxDao;
import br.com.quaneno.persistence.dao.MoedaDao;
import br.com.quaneno.persistence.jdbc.ConnectionFactory;
import br.gov.eldara.ptax.client.PTAXClient;
import br.gov.eldara.ptax.model.TipoCotacaoMoeda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CotacaoService {

	private static Log log = LogFactory.getLog(CotacaoService.class);
	
	public void efetuarCotacao() {
		try {
			// All four DAOs receive the one shared connection from ConnectionFactory, which must
			// already have been initialised.
			EmailLoggerDao emailLoggerDao = new EmailLoggerDao(ConnectionFactory.getConnection());
			MoedaDao moedaDao = new MoedaDao(ConnectionFactory.getConnection());
			HistoricoMoedaDao historicoMoedaDao = new HistoricoMoedaDao(ConnectionFactory.getConnection());
			McfSimParametroPtaxDao mcfSimParametroPtaxDao = new McfSimParametroPtaxDao(ConnectionFactory.getConnection());
			
			McfSimParametrosPtax parametros = mcfSimParametroPtaxDao.get();
			
			if (parametros == null) {
				emailLoggerDao.logParametroNaoEncontrado();
				return;
			}
			
			if (parametros.getUrlCotacaoBcb() == null) {
				emailLoggerDao.logUrlNaoConfigurada();
				return;
			}
	
			PTAXClient client = new PTAXClient(parametros.getUrlCotacaoBcb()
												, parametros.getServidorProxy()
												, parametros.getPortaProxy());
	
			// One date is taken for the whole pass and is used both as the request date and as the
			// lookup key in findById.
			Date dataCotacao = Calendar.getInstance().getTime();
			log.info("listando moedas para cotação em " + dataCotacao);
			
			List<Moeda> moedas = moedaDao.listMoedasACotar();	
			// An empty currency list is logged and ends the pass before any request is made.
			if (moedas.size() == 0) {
				emailLoggerDao.logMoedasNaoConfiguradas();
				return;
			}
			for (Moeda moeda : moedas) {
				log.info("realizando cotação " + moeda);
				
				// A network or parsing exception is reported through Email_Ptax and only skips this
				// currency.
				List<TipoCotacaoMoeda> cotacoes;
				try {
					cotacoes = client.cotacaoMoedaDia(moeda.getMcfSimboloWS(), dataCotacao);
				} catch (Exception e) {
					log.error("erro na cotação " + moeda, e);
					EmailLogger email = new EmailLogger();
					email.setAssunto("Erro na cotação PTAX");
					email.setTexto(moeda + ": " + e);
					emailLoggerDao.log(email);
					continue;
				}
				// No bulletins at all for this currency and date are logged, and the loop moves on
				// to the next currency.
				if (cotacoes.size() == 0) {
					emailLoggerDao.logCotacaoNaoEncontrada();
					continue;
				}
							
				for(TipoCotacaoMoeda c : cotacoes) {
					if (c.getTipoBoletim().equals("Fechamento PTAX")) {
						
					}
				}
						
				// Obtem boletins de fechamento		
				List<TipoCotacaoMoeda> boletimFechamento = new ArrayList<>();
				// Example with the three-entry mock list: Abertura and Intermediário are dropped,
				// leaving the single Fechamento PTAX entry.
				for(TipoCotacaoMoeda cotacao : cotacoes) {
					if (cotacao.getTipoBoletim().equals("Fechamento PTAX")) {
						boletimFechamento.add(cotacao);
					}
				}
				
				if (boletimFechamento.size() == 0) {
					emailLoggerDao.logSemFechamentoPtax();
					continue;
				}
				
				for(TipoCotacaoMoeda cotacao : boletimFechamento) {
					HistoricoMoeda historicoMoeda = new HistoricoMoeda();
					historicoMoeda.setMoeda(moeda);
					historicoMoeda.setTipoCotacaoMoeda(cotacao);
					historicoMoeda.setTipo("I");
					// The stored value is the bulletin's sell rate; the buy rate is not written to
					// the history.
					historicoMoeda.setValor(cotacao.getCotacaoVenda());
			
					try {
						// The lookup uses the currency id and the pass date, not the bulletin's
						// own timestamp.
						if (historicoMoedaDao.findById(moeda.getSimMoeda(), dataCotacao) == null) {
							log.info("inserindo cotação" );
							historicoMoedaDao.insert(historicoMoeda);
						} else {
							log.info("atualizando cotação " );
							historicoMoedaDao.update(historicoMoeda);
						}
						emailLoggerDao.logCotacaoEfetuada();
					
					} catch (Exception e) {
						// A write failure is logged and the loop goes on with the next bulletin;
						// if logging fails as well, its stack trace is printed.
						try {
							emailLoggerDao.logErroGravarCotacao();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
