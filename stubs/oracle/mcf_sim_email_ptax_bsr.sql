-- Stand-in, for H2 in Oracle mode, of the Oracle package Mcf_Sim_Email_Ptax_Bsr, which in
-- production sends the job's e-mails: each procedure only records its call in CHAMADAS.
create schema if not exists MCF_SIM_EMAIL_PTAX_BSR;

create table if not exists MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (
	procedimento varchar2(40) not null,
	data_hora timestamp default current_timestamp not null,
	assunto varchar2(4000),
	texto varchar2(4000)
);

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.PARAMETRO_NAO_ENCONTRADO as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('Parametro_Nao_Encontrado')");
} $$;

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.URL_NAO_CONFIGURADA as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('URL_Nao_Configurada')");
} $$;

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.MOEDAS_NAO_CONFIGURADAS as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('Moedas_Nao_Configuradas')");
} $$;

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.COTACAO_NAO_ENCONTRADA as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('Cotacao_Nao_Encontrada')");
} $$;

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.SEM_FECHAMENTO_PTAX as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('Sem_Fechamento_PTAX')");
} $$;

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.COTACAO_EFETUADA as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('Cotacao_Efetuada')");
} $$;

create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.ERRO_GRAVAR_COTACAO as $$
void chamar(java.sql.Connection c) throws java.sql.SQLException {
	c.createStatement().execute("insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento) values ('Erro_Gravar_Cotacao')");
} $$;

-- Email_Ptax(destinatario, assunto, texto, codigo out, mensagem out): H2 reads out parameter N
-- from column N of the returned ResultSet; codigo 0 and no mensagem say the e-mail went out.
-- H2 first calls it with the connection jdbc:columnlist:connection only to learn those columns.
create alias if not exists MCF_SIM_EMAIL_PTAX_BSR.EMAIL_PTAX as $$
java.sql.ResultSet chamar(java.sql.Connection c, String destinatario, String assunto, String texto,
		java.math.BigDecimal codigo, String mensagem) throws java.sql.SQLException {
	if (!"jdbc:columnlist:connection".equals(c.getMetaData().getURL())) {
		java.sql.PreparedStatement ps = c.prepareStatement(
			"insert into MCF_SIM_EMAIL_PTAX_BSR.CHAMADAS (procedimento, assunto, texto) values ('Email_Ptax', ?, ?)");
		ps.setString(1, assunto);
		ps.setString(2, texto);
		ps.executeUpdate();
	}
	return c.createStatement().executeQuery("select cast(null as varchar2(200)) destinatario, "
		+ "cast(null as varchar2(4000)) assunto, cast(null as varchar2(4000)) texto, "
		+ "cast(0 as number(10)) codigo, cast(null as varchar2(4000)) mensagem from dual");
} $$;
