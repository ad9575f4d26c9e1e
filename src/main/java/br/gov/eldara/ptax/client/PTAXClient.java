/*
 * Fetches one day's currency quotes over HTTP. The configured endpoint is filled with the currency
 * code and the date, then fetched with GET. The JSON body is parsed with Jackson into an
 * ODataResponse, whose value list is returned. A new OkHttp client is built on each call and goes
 * through an HTTP proxy only when a proxy server was given.
 */
package br.gov.eldara.ptax.client;

import br.com.zalbelio.framework.date.DateTimeUtil;
import br.com.zalbelio.framework.json.JSONUtil;
import br.com.zalbelio.framework.odata.ODataResponse;
import br.gov.eldara.ptax.model.TipoCotacaoMoeda;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PTAXClient {

	private static Log log = LogFactory.getLog(PTAXClient.class);
	
	/**
	 * A String.format pattern that receives the currency code and then the formatted date, in that
	 * order; the constructor requires it to be non-null.
	 */
	private String endpointCotacaoMoedaDia;
	private String proxyServer;
	private int proxyPort;
	
	public PTAXClient(String endpointCotacaoMoedaDia, String proxyServer, int proxyPort) {
		Objects.requireNonNull(endpointCotacaoMoedaDia, "URL para cotação moeda dia não informado");
		this.endpointCotacaoMoedaDia = endpointCotacaoMoedaDia;
		this.proxyServer = proxyServer;
		this.proxyPort = proxyPort;
	}
	
	private Proxy createProxyServer() {
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyServer, proxyPort));
	}
	
	public List<TipoCotacaoMoeda> cotacaoMoedaDia(String moeda, Date dataCotacao) throws JsonParseException, JsonMappingException, IOException {
		// Example: a date of 20 November 2017 becomes 11-20-2017.
		String dataCotacaoFormatada = DateTimeUtil.toChar(dataCotacao, "MM-dd-yyyy");		
		String endpoint = String.format(endpointCotacaoMoedaDia, moeda, dataCotacaoFormatada);
		
		log.info(endpoint);

		OkHttpClient client = null;
		// A null proxyServer means a direct connection, and proxyPort is then ignored.
		if (proxyServer == null) {
			client = new OkHttpClient();
		} else {
			OkHttpClient.Builder builder = new OkHttpClient.Builder().proxy(createProxyServer());
			client = builder.build();	
		}
		
		Request request = new Request.Builder().url(endpoint).get().build();
		Response response = client.newCall(request).execute();
		
		// The body is read whatever the HTTP status, so content that is not JSON makes readValue
		// throw a Jackson exception.
		String content = response.body().string();
		ODataResponse value = JSONUtil.mapper.readValue(content, ODataResponse.class);
		log.info(value);
		
		return value.getValue();
	}
}
