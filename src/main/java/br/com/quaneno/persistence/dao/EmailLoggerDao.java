/*
 * Records PTAX notification events by calling stored procedures in the Mcf_Sim_Email_Ptax_Bsr
 * package over the connection held by the base class. Each logX method names one fixed,
 * argument-free procedure and hands it to the private log, which opens, runs and closes a
 * CallableStatement. The public log(EmailLogger) instead passes a subject and body to Email_Ptax.
 * Nothing is read back from any call.
 */
package br.com.quaneno.persistence.dao;

import br.com.quaneno.model.sim.EmailLogger;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;

import javax.naming.OperationNotSupportedException;

public class EmailLoggerDao extends AbstractDao<EmailLogger> {

    /**
     * Takes five placeholders: a null first argument, the subject, the body, and two output
     * parameters.
     */
    private static final String PROCEDURE_EMAIL_PTAX = "{call Mcf_Sim_Email_Ptax_Bsr.Email_Ptax(?, ?, ?, ?, ?)}";
    private static final String PROCEDURE_PARAMETRO_NAO_ENCONTRADO = "{call Mcf_Sim_Email_Ptax_Bsr.Parametro_Nao_Encontrado()}";
    private static final String PROCEDURE_URL_NAO_CONFIGURADA = "{call Mcf_Sim_Email_Ptax_Bsr.URL_Nao_Configurada()}";
    private static final String PROCEDURE_MOEDAS_NAO_CONFIGURADAS = "{call Mcf_Sim_Email_Ptax_Bsr.Moedas_Nao_Configuradas()}";
    private static final String PROCEDURE_COTACAO_NAO_ENCONTRADA = "{call Mcf_Sim_Email_Ptax_Bsr.Cotacao_Nao_Encontrada()}";
    private static final String PROCEDURE_SEM_FECHAMENTO_PTAX = "{call Mcf_Sim_Email_Ptax_Bsr.Sem_Fechamento_PTAX()}";
    private static final String PROCEDURE_COTACAO_EFETUADA = "{call Mcf_Sim_Email_Ptax_Bsr.Cotacao_Efetuada()}";
    private static final String PROCEDURE_ERRO_GRAVAR_COTACAO = "{call Mcf_Sim_Email_Ptax_Bsr.Erro_Gravar_Cotacao()}";
    
    public EmailLoggerDao(Connection conn) {
        super(conn);
    }

    public void logParametroNaoEncontrado() throws Exception {
        log(PROCEDURE_PARAMETRO_NAO_ENCONTRADO);
    }
    
    public void logUrlNaoConfigurada() throws Exception {
        log(PROCEDURE_URL_NAO_CONFIGURADA);
    }
    
    public void logMoedasNaoConfiguradas() throws Exception {
        log(PROCEDURE_MOEDAS_NAO_CONFIGURADAS);
    }
    
    public void logCotacaoNaoEncontrada() throws Exception {
        log(PROCEDURE_COTACAO_NAO_ENCONTRADA);
    }
    
    public void logSemFechamentoPtax() throws Exception {
        log(PROCEDURE_SEM_FECHAMENTO_PTAX);
    }
    
    public void logCotacaoEfetuada() throws Exception {
        log(PROCEDURE_COTACAO_EFETUADA);
    }
    
    public void logErroGravarCotacao() throws Exception {
        log(PROCEDURE_ERRO_GRAVAR_COTACAO);
    }
    
    /**
     * Each call prepares the statement anew; try-with-resources closes it even when execute
     * throws, and any SQLException reaches the caller.
     */
    private void log(String procedure) throws Exception {
        try(CallableStatement stmt = conn.prepareCall(procedure)){
            stmt.execute();
        }
    }
    
    public void log(EmailLogger email) throws Exception {
        // Prints the model's toString to standard output before the database call, so the message
        // appears even if the procedure then fails.
        System.out.println(email);
        try(CallableStatement stmt = conn.prepareCall(PROCEDURE_EMAIL_PTAX)){
            stmt.setNull(1, Types.NULL);
            stmt.setString(2, email.getAssunto());
            stmt.setString(3, email.getTexto());
            // JDBC requires output parameters to be registered before execute so all five
            // placeholders are bound, but their values are never read afterwards.
            stmt.registerOutParameter(4, java.sql.Types.NUMERIC);
            stmt.registerOutParameter(5, java.sql.Types.VARCHAR);
            stmt.execute();
        }
    }
    
    /**
     * This DAO only writes, so any call here throws OperationNotSupportedException.
     */
    @Override
    public EmailLogger buildModel(ResultSet rs) throws Exception {
        throw new OperationNotSupportedException();
    }

}
