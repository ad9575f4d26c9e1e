/*
 * Holds the subject (assunto) and body (texto) of one e-mail as a plain mutable bean; toString
 * renders both fields in brackets for logging, printing "null" for any field never set.
 */
package br.com.quaneno.model.sim;

/**
 * Assunto e texto de um e-mail enviado por Mcf_Sim_Email_Ptax_Bsr.Email_Ptax.
 */
public class EmailLogger {

	private String assunto;

	private String texto;

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EmailLogger [assunto=");
		builder.append(assunto);
		builder.append(", texto=");
		builder.append(texto);
		builder.append("]");
		return builder.toString();
	}

}
