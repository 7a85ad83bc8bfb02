-- Tables read and written by the statements of kr/co/elviren/pg/common/db/*.xml.
-- Plain SQL: it loads into PostgreSQL as it does into H2 (xpg.properties runs it on open).

CREATE TABLE IF NOT EXISTS tb_merchant (
    mid           VARCHAR(10) PRIMARY KEY,
    co_nm         VARCHAR(100),
    use_cl        VARCHAR(1),
    mer_key       VARCHAR(200),
    fn_no         VARCHAR(20),
    limit_instmn  VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS tb_mer_svc (
    mid           VARCHAR(10),
    svc_cd        VARCHAR(2),
    svc_prdt_cd   VARCHAR(2),
    use_cl        VARCHAR(1),
    PRIMARY KEY (mid, svc_cd)
);

CREATE TABLE IF NOT EXISTS tb_card_member (
    mid           VARCHAR(10),
    fn_cd         VARCHAR(2),
    auth_type     VARCHAR(2),
    key_in_cl     VARCHAR(1),
    PRIMARY KEY (mid, fn_cd)
);

CREATE TABLE IF NOT EXISTS tb_cpid (
    mid           VARCHAR(10),
    fn_cd         VARCHAR(2),
    cp_cd         VARCHAR(2),
    cpid          VARCHAR(20),
    PRIMARY KEY (mid, fn_cd, cp_cd)
);

CREATE TABLE IF NOT EXISTS tb_ninst_fee (
    mid           VARCHAR(10),
    fn_cd         VARCHAR(2),
    fee           NUMERIC(5, 2),
    PRIMARY KEY (mid, fn_cd)
);

CREATE TABLE IF NOT EXISTS tb_user (
    emp_no        VARCHAR(20) PRIMARY KEY,
    user_pw       VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS tb_inter_key (
    key_id        VARCHAR(20) PRIMARY KEY,
    key_val       VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS tb_trans_req (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    moid          VARCHAR(64),
    amt           BIGINT
);

CREATE TABLE IF NOT EXISTS tb_payreq_trans (
    rid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    goods_amt     BIGINT
);

CREATE TABLE IF NOT EXISTS tb_card_trans (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    mall_user_id  VARCHAR(64),
    fn_cd         VARCHAR(2),
    instmn        VARCHAR(2),
    amt           BIGINT,
    app_no        VARCHAR(10),
    state_cd      VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS tb_bank_trans (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    bank_cd       VARCHAR(3),
    amt           BIGINT,
    state_cd      VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS tb_cellphone_trans (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    phone_no      VARCHAR(20),
    amt           BIGINT,
    state_cd      VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS tb_escrow_trans (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    escrow_status VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS tb_rcpt_trans (
    tid           VARCHAR(30) PRIMARY KEY,
    org_tid       VARCHAR(30),
    amt           BIGINT
);

CREATE TABLE IF NOT EXISTS tb_code (
    code_cl       VARCHAR(20),
    code1         VARCHAR(10),
    desc1         VARCHAR(100),
    order_no      VARCHAR(2),
    auth_type     VARCHAR(2),
    key_in_cl     VARCHAR(1),
    foreign_yn    VARCHAR(1),
    PRIMARY KEY (code_cl, code1)
);

CREATE TABLE IF NOT EXISTS tb_vbank (
    fn_cd         VARCHAR(3) PRIMARY KEY,
    fn_nm         VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS tb_bank (
    bank_cd       VARCHAR(3) PRIMARY KEY,
    bank_nm       VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS tb_day (
    day_dt        VARCHAR(8) PRIMARY KEY,
    holiday_yn    VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS tb_event_card (
    fn_cd          VARCHAR(2),
    card_detail_cd VARCHAR(4),
    event_amt      BIGINT,
    instmn_mm      VARCHAR(50),
    event_fr_dt    VARCHAR(8),
    event_to_dt    VARCHAR(8),
    event_cl       VARCHAR(1),
    event_flag     VARCHAR(1),
    reg_dt         VARCHAR(14)
);

CREATE TABLE IF NOT EXISTS tb_event_merchant (
    mid            VARCHAR(10),
    fn_cd          VARCHAR(2),
    card_detail_cd VARCHAR(4),
    event_amt      BIGINT,
    instmn_mm      VARCHAR(50),
    event_fr_dt    VARCHAR(8),
    event_to_dt    VARCHAR(8),
    event_cd       VARCHAR(10),
    event_flag     VARCHAR(1),
    auto_delay     VARCHAR(1),
    dc_amt         BIGINT,
    status         VARCHAR(1),
    reg_dt         VARCHAR(14)
);

CREATE TABLE IF NOT EXISTS tb_isp_auth (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    fn_cd         VARCHAR(2),
    amt           BIGINT,
    auth_data     VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS tb_visa_auth (
    tid           VARCHAR(30) PRIMARY KEY,
    mid           VARCHAR(10),
    fn_cd         VARCHAR(2),
    amt           BIGINT,
    eci           VARCHAR(2),
    cavv          VARCHAR(40),
    xid           VARCHAR(40)
);

CREATE SEQUENCE IF NOT EXISTS sms_seq;

CREATE TABLE IF NOT EXISTS tb_sms (
    seq           BIGINT PRIMARY KEY,
    tid           VARCHAR(30),
    mid           VARCHAR(10),
    svc_cd        VARCHAR(2),
    svc_prdt_cd   VARCHAR(2),
    sms_cl        VARCHAR(2),
    sms_type      VARCHAR(2),
    send_cl       VARCHAR(1),
    recv_tel      VARCHAR(20),
    send_tel      VARCHAR(20),
    body          VARCHAR(4000),
    send_dt       VARCHAR(8),
    send_tm       VARCHAR(6),
    send_cnt      INTEGER,
    send_rslt_cd  VARCHAR(4),
    send_rslt_msg VARCHAR(200),
    send_id       VARCHAR(20),
    em_seq        VARCHAR(20)
);

CREATE SEQUENCE IF NOT EXISTS smt_tran_seq;

CREATE TABLE IF NOT EXISTS tb_smt_tran (
    em_seq        VARCHAR(20) PRIMARY KEY,
    service_type  VARCHAR(1),
    content       VARCHAR(4000),
    callback      VARCHAR(20),
    recipient_num VARCHAR(20),
    mt_pr         VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS tb_mail_template (
    id            VARCHAR(20) PRIMARY KEY,
    title         VARCHAR(200),
    body          VARCHAR(4000)
);
