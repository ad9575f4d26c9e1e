/*
 * Carries the settings loaded by McfSimParametroPtaxDao: the quotation URL plus a proxy server and
 * port. When filled from the database, portaProxy holds 0 rather than null if the column is empty.
 */
package br.com.quaneno.model.sim;

public class McfSimParametrosPtax {
	
	private String urlCotacaoBcb;
	
	private String servidorProxy;
	
	private Integer portaProxy;

	public String getUrlCotacaoBcb() {
		return urlCotacaoBcb;
	}

	public void setUrlCotacaoBcb(String urlCotacaoBcb) {
		this.urlCotacaoBcb = urlCotacaoBcb;
	}

	public String getServidorProxy() {
		return servidorProxy;
	}

	public void setServidorProxy(String servidorProxy) {
		this.servidorProxy = servidorProxy;
	}

	public Integer getPortaProxy() {
		return portaProxy;
	}

	public void setPortaProxy(Integer portaProxy) {
		this.portaProxy = portaProxy;
	}
	
}
