/*
 * Builds one fixed TipoCotacaoDolar with constant buy and sell rates and a timestamp, as a new
 * instance on each call.
 */
package br.gov.eldara.ptax.mockup;

import br.gov.eldara.ptax.model.TipoCotacaoDolar;

public class TipoCotacaoDolarMockup {

	public static TipoCotacaoDolar get() {
		TipoCotacaoDolar result = new TipoCotacaoDolar();
		result.setCotacaoCompra(3.1600);
		result.setCotacaoVenda(3.1606);
		result.setDataHoraCotacao("2017-05-10 13:02:56.565");
		return result;
	}	
}
