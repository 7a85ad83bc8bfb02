/*
 * Serializable value object for one outgoing text message, holding its content, callback number,
 * recipient number, service type and an mt_pr value. SmsFunctions.saveSimpleSMS builds one from an
 * Sms record and passes it to an iBATIS insert.
 */
package kr.co.elviren.pg.common.sms;

import java.io.Serializable;

public class SMSMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These are the values for service_type. saveSimpleSMS picks SERVICE_TYPE_CALLBACK when the
     * Sms type equals Sms.SMS_TYPE_02, and SERVICE_TYPE_SMS otherwise.
     */
    public static final String SERVICE_TYPE_SMS = "0";
    public static final String SERVICE_TYPE_CALLBACK = "1";

    private String content = null;
    /**
     * Stays at this default unless saveSimpleSMS finds a non-null, non-empty send_tel on the Sms.
     */
    private String callback = "no tel";
    private String recipient_num = null;
    private String service_type = SERVICE_TYPE_SMS;
    
    private String mt_pr = null;
    
	public String getMt_pr() {
		return mt_pr;
	}

	public void setMt_pr(String mt_pr) {
		this.mt_pr = mt_pr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public String getRecipient_num() {
		return recipient_num;
	}

	public void setRecipient_num(String recipient_num) {
		this.recipient_num = recipient_num;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
 
}
