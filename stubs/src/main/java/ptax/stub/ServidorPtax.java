/*
 * Stand-in for the central bank's PTAX OData service (CotacaoMoedaDia), for running the job where
 * that service can't be reached. Usage: java -cp ptax-stubs.jar ptax.stub.ServidorPtax <port> <file>
 *
 * The data file holds one quote a line, read again on each request:
 *   moeda;yyyy-MM-dd HH:mm:ss.SSS;cotacaoCompra;cotacaoVenda;paridadeCompra;paridadeVenda;tipoBoletim
 * A GET with @moeda='USD' and @dataCotacao='MM-dd-yyyy' answers {"value":[...]} with that currency's
 * lines of that day, in the file's order. The query is read from the request URI, so a request sent
 * to this server as an HTTP proxy (absolute URI) is answered too.
 */
package ptax.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public class ServidorPtax {

	public static void main(String[] args) throws IOException {
		Path arquivo = Paths.get(args[1]);
		HttpServer servidor = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		servidor.createContext("/", troca -> responder(troca, arquivo));
		servidor.start();
		System.out.println("PTAX stand-in on port " + args[0] + ", data file " + arquivo);
	}

	private static void responder(HttpExchange troca, Path arquivo) throws IOException {
		Map<String, String> parametros = new HashMap<>();
		String query = troca.getRequestURI().getRawQuery();
		for (String par : query == null ? new String[0] : query.split("&")) {
			String[] nomeValor = par.split("=", 2);
			if (nomeValor.length == 2) {
				parametros.put(URLDecoder.decode(nomeValor[0], "UTF-8"), URLDecoder.decode(nomeValor[1], "UTF-8").replace("'", ""));
			}
		}
		String moeda = parametros.get("@moeda");
		String data = parametros.getOrDefault("@dataCotacao", "");
		// MM-dd-yyyy para o yyyy-MM-dd do arquivo
		String dia = data.length() == 10 ? data.substring(6) + "-" + data.substring(0, 5) : null;

		StringJoiner valores = new StringJoiner(",", "{\"value\":[", "]}");
		for (String linha : Files.readAllLines(arquivo, StandardCharsets.UTF_8)) {
			String[] campos = linha.trim().split(";");
			if (campos.length == 7 && campos[0].equals(moeda) && campos[1].startsWith(dia + " ")) {
				valores.add(String.format("{\"paridadeCompra\":%s,\"paridadeVenda\":%s,\"cotacaoCompra\":%s,\"cotacaoVenda\":%s,"
						+ "\"dataHoraCotacao\":\"%s\",\"tipoBoletim\":\"%s\"}",
						Double.valueOf(campos[4]), Double.valueOf(campos[5]), Double.valueOf(campos[2]), Double.valueOf(campos[3]),
						campos[1], campos[6]));
			}
		}
		byte[] corpo = valores.toString().getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		troca.sendResponseHeaders(200, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

}
