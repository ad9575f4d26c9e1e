-- Tabelas lidas e gravadas pelo job de cotação PTAX.
create table MCF_SIM_PARAMETROS_WS_PTAX (
	url_cotacao_bcb varchar2(1000),
	servidor_proxy varchar2(200),
	porta_proxy number(5)
);

create table SIM_MOEDAS (
	SIM_MOEDA number(5) primary key,
	MCF_SIMBOLO_WS# varchar2(10)
);

create table SIM_HISTORICO_MOEDAS (
	sim_moeda number(5) not null references SIM_MOEDAS (SIM_MOEDA),
	sim_data_hmoeda date not null,
	cotacao_reais_compra number(18,8),
	cotacao_reais_venda number(18,8),
	paridade_compra number(18,8),
	paridade_venda number(18,8),
	valor number(18,8),
	tipo varchar2(1),
	primary key (sim_moeda, sim_data_hmoeda)
);
