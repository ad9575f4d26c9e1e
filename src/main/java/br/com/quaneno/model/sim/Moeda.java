/*
 * Pairs a currency's numeric key in Sim_Moedas (simMoeda) with its mcfSimboloWS symbol. MoedaDao
 * fills both fields, while HistoricoMoedaDao builds one holding only the key. toString renders a
 * null field as the text null.
 */
package br.com.quaneno.model.sim;

public class Moeda {
	
	private Integer simMoeda;
	
	private String mcfSimboloWS;

	public Integer getSimMoeda() {
		return simMoeda;
	}

	public void setSimMoeda(Integer simMoeda) {
		this.simMoeda = simMoeda;
	}

	public String getMcfSimboloWS() {
		return mcfSimboloWS;
	}

	public void setMcfSimboloWS(String mcfSimboloWS) {
		this.mcfSimboloWS = mcfSimboloWS;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Moeda [simMoeda=");
		builder.append(simMoeda);
		builder.append(", mcfSimboloWS=");
		builder.append(mcfSimboloWS);
		builder.append("]");
		return builder.toString();
	}
	
}
