/*
 * Mutable bean for one quote bulletin, with fields named like the keys of the JSON bulletins the
 * tests send. ODataResponse carries a list of these as its value. Each numeric field is a boxed
 * Double, so a value never set stays null rather than zero.
 */
package br.gov.eldara.ptax.model;

/**
 * Um boletim de cotação de uma moeda, com os nomes de campo do serviço PTAX. dataHoraCotacao vem
 * como "yyyy-MM-dd HH:mm:ss.SSS".
 */
public class TipoCotacaoMoeda {

	private Double paridadeCompra;

	private Double paridadeVenda;

	private Double cotacaoCompra;

	private Double cotacaoVenda;

	/**
	 * Kept as text, and the tests put today's LocalDate before the time, so the bulletin's day can
	 * be read from the part before the space.
	 */
	private String dataHoraCotacao;

	/**
	 * The tests send "Abertura", "Intermediário" and "Fechamento PTAX" here, and only the last
	 * leads to a row in SIM_HISTORICO_MOEDAS.
	 */
	private String tipoBoletim;

	public Double getParidadeCompra() {
		return paridadeCompra;
	}

	public void setParidadeCompra(Double paridadeCompra) {
		this.paridadeCompra = paridadeCompra;
	}

	public Double getParidadeVenda() {
		return paridadeVenda;
	}

	public void setParidadeVenda(Double paridadeVenda) {
		this.paridadeVenda = paridadeVenda;
	}

	public Double getCotacaoCompra() {
		return cotacaoCompra;
	}

	public void setCotacaoCompra(Double cotacaoCompra) {
		this.cotacaoCompra = cotacaoCompra;
	}

	public Double getCotacaoVenda() {
		return cotacaoVenda;
	}

	public void setCotacaoVenda(Double cotacaoVenda) {
		this.cotacaoVenda = cotacaoVenda;
	}

	public String getDataHoraCotacao() {
		return dataHoraCotacao;
	}

	public void setDataHoraCotacao(String dataHoraCotacao) {
		this.dataHoraCotacao = dataHoraCotacao;
	}

	public String getTipoBoletim() {
		return tipoBoletim;
	}

	public void setTipoBoletim(String tipoBoletim) {
		this.tipoBoletim = tipoBoletim;
	}

}
