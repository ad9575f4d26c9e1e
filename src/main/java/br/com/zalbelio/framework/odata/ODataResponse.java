package br.com.zalbelio.framework.odata;

import br.gov.eldara.ptax.model.TipoCotacaoMoeda;

import java.util.List;

/**
 * Resposta OData do serviço PTAX: só a lista "value" é lida.
 */
public class ODataResponse {

	private List<TipoCotacaoMoeda> value;

	public List<TipoCotacaoMoeda> getValue() {
		return value;
	}

	public void setValue(List<TipoCotacaoMoeda> value) {
		this.value = value;
	}

}
