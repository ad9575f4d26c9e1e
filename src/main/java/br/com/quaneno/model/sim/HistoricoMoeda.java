package br.com.quaneno.model.sim;

import br.gov.eldara.ptax.model.TipoCotacaoMoeda;

/**
 * Uma linha de SIM_HISTORICO_MOEDAS: a moeda, a cotação de onde vêm data, cotações e paridades, e
 * o valor e o tipo gravados.
 */
public class HistoricoMoeda {

	private Moeda moeda;

	private TipoCotacaoMoeda tipoCotacaoMoeda;

	private String tipo;

	private Double valor;

	public Moeda getMoeda() {
		return moeda;
	}

	public void setMoeda(Moeda moeda) {
		this.moeda = moeda;
	}

	public TipoCotacaoMoeda getTipoCotacaoMoeda() {
		return tipoCotacaoMoeda;
	}

	public void setTipoCotacaoMoeda(TipoCotacaoMoeda tipoCotacaoMoeda) {
		this.tipoCotacaoMoeda = tipoCotacaoMoeda;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

}
