package br.gov.eldara.ptax.model;

/**
 * Cotação do dólar num momento do dia, com os nomes de campo do serviço PTAX.
 */
public class TipoCotacaoDolar {

	private Double cotacaoCompra;

	private Double cotacaoVenda;

	private String dataHoraCotacao;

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

}
