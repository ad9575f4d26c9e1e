/*
 * Runs CotacaoService.efetuarCotacao end to end against an in-memory H2 database in Oracle mode,
 * with a MockWebServer answering the PTAX requests. Each test seeds parameters and currencies
 * through executar and queues JSON replies with responder and boletim. It then reads
 * SIM_HISTORICO_MOEDAS and MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS back as semicolon-joined strings
 * through historico and chamadas. MockWebServer answers requests in queue order, one reply per
 * request, so each test queues exactly one reply per currency lookup.
 */
package com.tormeria;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import br.com.quaneno.persistence.jdbc.ConnectionFactory;
import br.com.zalbelio.framework.date.DateTimeUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * O job contra H2 em modo Oracle, com sql/schema.sql e o stand-in de Mcf_Sim_Email_Ptax_Bsr, e um
 * servidor HTTP local no lugar do serviço PTAX.
 */
public class CotacaoServiceTest {

	private final MockWebServer ptax = new MockWebServer();

	private Connection conn;

	@Before
	public void iniciar() throws Exception {
		ptax.start();
		ConnectionFactory.init("org.h2.Driver", "jdbc:h2:mem:ptax;MODE=Oracle", "sa", "sa");
		conn = ConnectionFactory.getConnection();
		// sql/schema.sql builds the tables, and the second script provides the
		// MCF_SIM_EMAIL_PTAX_BSR schema whose CHAMADAS table the assertions read.
		conn.createStatement().execute("runscript from 'sql/schema.sql'");
		conn.createStatement().execute("runscript from 'stubs/oracle/mcf_sim_email_ptax_bsr.sql'");
	}

	@After
	public void encerrar() throws Exception {
		// o banco em memória some com a conexão
		ConnectionFactory.close();
		ptax.shutdown();
	}

	@Test
	public void gravaSoOFechamentoPtaxEAtualizaNaSegundaExecucao() throws Exception {
		inserirParametros();
		executar("insert into SIM_MOEDAS (SIM_MOEDA, MCF_SIMBOLO_WS#) values (?, ?)", 220, "USD");

		// Only the Fechamento PTAX bulletin is kept: compra 5.15 and venda 5.20, with valor equal
		// to venda and tipo I.
		responder(boletim("Abertura", 3.10, 5.10), boletim("Fechamento PTAX", 5.15, 5.20));
		new CotacaoService().efetuarCotacao();

		assertEquals(asList("220;" + LocalDate.now() + ";5.15;5.2;5.2;I"), historico());
		assertEquals(asList("Cotacao_Efetuada"), chamadas());
		// The query carries the symbol and today's date in MM-dd-yyyy, both quoted by the URL
		// template.
		HttpUrl pedido = ptax.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
		assertEquals("'USD'", pedido.queryParameter("@moeda"));
		assertEquals("'" + DateTimeUtil.toChar(new Date(), "MM-dd-yyyy") + "'", pedido.queryParameter("@dataCotacao"));

		// A second run on the same day still leaves one row, with its values replaced by 5.25 and
		// 5.30, and logs a second Cotacao_Efetuada.
		responder(boletim("Fechamento PTAX", 5.25, 5.30));
		new CotacaoService().efetuarCotacao();

		assertEquals(asList("220;" + LocalDate.now() + ";5.25;5.3;5.3;I"), historico());
		assertEquals(asList("Cotacao_Efetuada", "Cotacao_Efetuada"), chamadas());
	}

	@Test
	public void semParametrosMoedasCotacoesOuFechamentoNadaGrava() throws Exception {
		// With no parameter row nothing is requested, so no reply is queued.
		new CotacaoService().efetuarCotacao();
		assertEquals(asList("Parametro_Nao_Encontrado"), chamadas());

		inserirParametros();
		new CotacaoService().efetuarCotacao();
		assertEquals(asList("Parametro_Nao_Encontrado", "Moedas_Nao_Configuradas"), chamadas());

		executar("insert into SIM_MOEDAS (SIM_MOEDA, MCF_SIMBOLO_WS#) values (?, ?)", 220, "USD");
		// An empty value list: the run records Cotacao_Nao_Encontrada.
		responder();
		new CotacaoService().efetuarCotacao();
		// Bulletins with no Fechamento PTAX: the run records Sem_Fechamento_PTAX and nothing is
		// stored.
		responder(boletim("Abertura", 3.10, 5.10), boletim("Intermediário", 3.20, 5.11));
		new CotacaoService().efetuarCotacao();

		assertEquals(asList("Parametro_Nao_Encontrado", "Moedas_Nao_Configuradas", "Cotacao_Nao_Encontrada", "Sem_Fechamento_PTAX"), chamadas());
		assertEquals(Collections.emptyList(), historico());
	}

	@Test
	public void erroNaCotacaoDeUmaMoedaERegistradoESegueParaAsOutras() throws Exception {
		inserirParametros();
		executar("insert into SIM_MOEDAS (SIM_MOEDA, MCF_SIMBOLO_WS#) values (?, ?)", 220, "USD");
		executar("insert into SIM_MOEDAS (SIM_MOEDA, MCF_SIMBOLO_WS#) values (?, ?)", 978, "EUR");

		// The first reply is HTML. The assertions show it reaches USD, which logs Email_Ptax,
		// while EUR gets the second reply and is stored.
		ptax.enqueue(new MockResponse().setBody("<html>erro</html>"));
		responder(boletim("Fechamento PTAX", 6.15, 6.20));
		new CotacaoService().efetuarCotacao();

		assertEquals(asList("978;" + LocalDate.now() + ";6.15;6.2;6.2;I"), historico());
		assertEquals(asList("Email_Ptax", "Cotacao_Efetuada"), chamadas());
	}

	private void inserirParametros() throws Exception {
		// The two %s slots in the stored template take the currency symbol and then the date.
		executar("insert into MCF_SIM_PARAMETROS_WS_PTAX (url_cotacao_bcb) values (?)",
				ptax.url("/CotacaoMoedaDia").toString() + "?@moeda='%s'&@dataCotacao='%s'&$format=json");
	}

	private void executar(String sql, Object... valores) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				// JDBC parameter indexes start at 1.
				ps.setObject(i + 1, valores[i]);
			}
			ps.executeUpdate();
		}
	}

	/**
	 * Paridades are fixed at 1.0, and the date is today's, matching the day the service asks for.
	 */
	private static String boletim(String tipoBoletim, double cotacaoCompra, double cotacaoVenda) {
		return String.format("{\"paridadeCompra\":1.0,\"paridadeVenda\":1.0,\"cotacaoCompra\":%s,\"cotacaoVenda\":%s,"
				+ "\"dataHoraCotacao\":\"%s 13:10:09.274\",\"tipoBoletim\":\"%s\"}", cotacaoCompra, cotacaoVenda, LocalDate.now(), tipoBoletim);
	}

	/**
	 * Wraps the bulletins in an OData envelope; with no arguments the value array is empty.
	 */
	private void responder(String... boletins) {
		ptax.enqueue(new MockResponse().setBody("{\"@odata.context\":\"x\",\"value\":[" + String.join(",", boletins) + "]}"));
	}

	private List<String> historico() throws Exception {
		return consultar("select sim_moeda || ';' || to_char(sim_data_hmoeda, 'YYYY-MM-DD') || ';' || cotacao_reais_compra "
				+ "|| ';' || cotacao_reais_venda || ';' || valor || ';' || tipo from SIM_HISTORICO_MOEDAS");
	}

	private List<String> chamadas() throws Exception {
		return consultar("select procedimento from MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS");
	}

	/**
	 * Collects the first column of each row in the order the database returns them.
	 */
	private List<String> consultar(String sql) throws Exception {
		List<String> linhas = new ArrayList<>();
		try (ResultSet rs = conn.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				linhas.add(rs.getString(1));
			}
		}
		return linhas;
	}

}
