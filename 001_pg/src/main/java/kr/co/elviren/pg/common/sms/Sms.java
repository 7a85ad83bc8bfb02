/*
 * Serializable record of one SMS send, written by the "mnbank.pg.common.sms.sms.insert" statement,
 * with code constants for its sms_type and sms_cl fields. SmsFunctions.saveSimpleSMS reads
 * sms_type, body, send_tel and recv_tel from it to build an SMSMessage. It stores that message
 * first and writes the returned key into em_seq, then inserts this record and writes its generated
 * key into seq. The fields themselves have no checks, and nothing here limits sms_type or sms_cl
 * to the constants.
 */
package kr.co.elviren.pg.common.sms;

import java.io.Serializable;

public class Sms implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Codes for sms_type. Only SMS_TYPE_02 changes behaviour in SmsFunctions, where it selects the
     * callback service type.
     */
    public static final String SMS_TYPE_01 = "01";
    public static final String SMS_TYPE_02 = "02";
    public static final String SMS_TYPE_03 = "03";
    public static final String SMS_TYPE_04 = "04";
	public static final String SMS_TYPE_05 = "05";
    
    
    /**
     * Codes for sms_cl; none of the code shown here branches on them.
     */
    public static final String SMS_CL_00 = "00";
    public static final String SMS_CL_01 = "01";
    public static final String SMS_CL_02 = "02";
    public static final String SMS_CL_03 = "03";
    public static final String SMS_CL_04 = "04";
    public static final String SMS_CL_10 = "10";
    public static final String SMS_CL_11 = "11";
    public static final String SMS_CL_12 = "12";
    public static final String SMS_CL_13 = "13";
    public static final String SMS_CL_20 = "20";
    
    public static final String SMS_CL_90 = "90";
    

    /**
     * Zero until SmsFunctions.saveSMS(client, Sms) replaces it with the Long key returned by the
     * insert.
     */
    private long seq = 0;
    private String tid = null;
    private String mid = null;
    private String svc_cd = null;
    private String svc_prdt_cd = null;
    private String sms_cl = null;
    private String sms_type = null;
    private String send_cl = null;
    private String recv_tel = null;
    /**
     * Starts empty rather than null. saveSimpleSMS treats null and empty the same way and then
     * leaves SMSMessage's default callback in place.
     */
    private String send_tel = "";
    /**
     * Copied into SMSMessage.content. saveSimpleSMS logs a warning when its default-charset
     * encoding exceeds 80 bytes, but still sends it unchanged.
     */
    private String body = null;
    private String send_dt = null;
    private String send_tm = null;
    private int send_cnt = 0;
    private String send_rslt_cd = null;
    private String send_rslt_msg = null;
    private String send_id = null;
    /**
     * Holds the key returned by the SMSMessage insert, cast to String, which ties this record to
     * that row.
     */
    private String em_seq = null;

	public String getEm_seq() {
		return em_seq;
	}

	public void setEm_seq(String em_seq) {
		this.em_seq = em_seq;
	}

	public long getSeq() {
		return seq;
	}

	public void setSeq(long seq) {
		this.seq = seq;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getSvc_cd() {
		return svc_cd;
	}

	public void setSvc_cd(String svc_cd) {
		this.svc_cd = svc_cd;
	}

	public String getSvc_prdt_cd() {
		return svc_prdt_cd;
	}

	public void setSvc_prdt_cd(String svc_prdt_cd) {
		this.svc_prdt_cd = svc_prdt_cd;
	}

	public String getSms_cl() {
		return sms_cl;
	}

	public void setSms_cl(String sms_cl) {
		this.sms_cl = sms_cl;
	}

	public String getSms_type() {
		return sms_type;
	}

	public void setSms_type(String sms_type) {
		this.sms_type = sms_type;
	}

	public String getSend_cl() {
		return send_cl;
	}

	public void setSend_cl(String send_cl) {
		this.send_cl = send_cl;
	}

	public String getRecv_tel() {
		return recv_tel;
	}

	public void setRecv_tel(String recv_tel) {
		this.recv_tel = recv_tel;
	}

	public String getSend_tel() {
		return send_tel;
	}

	public void setSend_tel(String send_tel) {
		this.send_tel = send_tel;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSend_dt() {
		return send_dt;
	}

	public void setSend_dt(String send_dt) {
		this.send_dt = send_dt;
	}

	public String getSend_tm() {
		return send_tm;
	}

	public void setSend_tm(String send_tm) {
		this.send_tm = send_tm;
	}

	public String getSend_rslt_cd() {
		return send_rslt_cd;
	}

	public void setSend_rslt_cd(String send_rslt_cd) {
		this.send_rslt_cd = send_rslt_cd;
	}

	public String getSend_rslt_msg() {
		return send_rslt_msg;
	}

	public void setSend_rslt_msg(String send_rslt_msg) {
		this.send_rslt_msg = send_rslt_msg;
	}

	public String getSend_id() {
		return send_id;
	}

	public void setSend_id(String send_id) {
		this.send_id = send_id;
	}

     
    public int getSend_cnt() {
		return send_cnt;
	}

	public void setSend_cnt(int send_cnt) {
		this.send_cnt = send_cnt;
	}
    

}
