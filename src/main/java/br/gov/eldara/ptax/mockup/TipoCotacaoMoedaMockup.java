/*
 * Builds a new list of three fixed TipoCotacaoMoeda quotes for one day, in bulletin order
 * Abertura, Intermediário, then Fechamento PTAX, each with parity 1.0 and its own timestamp.
 */
package br.gov.eldara.ptax.mockup;

import br.gov.eldara.ptax.model.TipoCotacaoMoeda;

import java.util.ArrayList;
import java.util.List;

public class TipoCotacaoMoedaMockup {
	
	public static List<TipoCotacaoMoeda> list() {
		
		List<TipoCotacaoMoeda> result = new ArrayList<TipoCotacaoMoeda>();
		
		// The variable is reused, but each block assigns a new object before adding it, so the
		// three list entries are distinct.
		TipoCotacaoMoeda tipoCotacaoMoeda = null;
		
		// 2017-11-20 10:05:51.886
		tipoCotacaoMoeda = new TipoCotacaoMoeda();
		tipoCotacaoMoeda.setCotacaoCompra(3.1600);
		tipoCotacaoMoeda.setCotacaoVenda(3.0);
		tipoCotacaoMoeda.setParidadeCompra(1.0000);
		tipoCotacaoMoeda.setParidadeVenda(1.0000);
		tipoCotacaoMoeda.setTipoBoletim("Abertura");
		tipoCotacaoMoeda.setDataHoraCotacao("2017-11-20 10:05:51.886");
		result.add(tipoCotacaoMoeda);
		
		
		// 2017-11-20 11:06:53.722
		tipoCotacaoMoeda = new TipoCotacaoMoeda();
		tipoCotacaoMoeda.setCotacaoCompra(3.1600);
		tipoCotacaoMoeda.setCotacaoVenda(3.0);
		tipoCotacaoMoeda.setParidadeCompra(1.0000);
		tipoCotacaoMoeda.setParidadeVenda(1.0000);
		tipoCotacaoMoeda.setTipoBoletim("Intermediário");
		tipoCotacaoMoeda.setDataHoraCotacao("2017-11-20 11:06:53.722");
		result.add(tipoCotacaoMoeda);


	
		// 2017-11-20 13:10:09.274
		tipoCotacaoMoeda = new TipoCotacaoMoeda();
		tipoCotacaoMoeda.setCotacaoCompra(2.7700);
		tipoCotacaoMoeda.setCotacaoVenda(2.2000);
		tipoCotacaoMoeda.setParidadeCompra(1.0000);
		tipoCotacaoMoeda.setParidadeVenda(1.0000);
		// Only this entry has the bulletin type that CotacaoService keeps, so running that service
		// on this list stores one quote whose value is the sell rate 2.2.
		tipoCotacaoMoeda.setTipoBoletim("Fechamento PTAX");
		tipoCotacaoMoeda.setDataHoraCotacao("2017-11-20 13:10:09.274");
		result.add(tipoCotacaoMoeda);
		
		return result;
	}	

}
