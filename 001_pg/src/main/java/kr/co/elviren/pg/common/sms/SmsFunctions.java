/*
 * Static helpers that persist SMS data through an iBATIS SqlMapClient. saveSimpleSMS drives the
 * flow: it maps an Sms onto a new SMSMessage and inserts that message. It then stores the returned
 * key in the Sms as em_seq and inserts the Sms itself, whose seq is filled from the second insert.
 */
package kr.co.elviren.pg.common.sms;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsFunctions {
    private static final Logger logger = LoggerFactory
            .getLogger(SmsFunctions.class);
 
	public static final Object saveSMS(SqlMapClient client, SMSMessage sms) throws SQLException {
		return client.insert("mnbank.pg.common.sms.smttran.insert", sms);
	}

	/**
	 * The mapped statement must return a Long key, because the result is cast to Long and unboxed
	 * into seq.
	 */
	public static final Sms saveSMS(SqlMapClient client, Sms sms) throws SQLException {
		Long seq  = (Long) client.insert("mnbank.pg.common.sms.sms.insert", sms);
		sms.setSeq(seq);
		return sms;		
	}


	public static final Sms saveSimpleSMS(SqlMapClient client, Sms sms)
			throws SQLException {
		SMSMessage smsMsg = new SMSMessage();

		// sms_type must be non-null here, since equals is called on it. Any type other than
		// SMS_TYPE_02 falls through to the plain SMS service type.
		if(sms.getSms_type().equals(Sms.SMS_TYPE_02))
		{
		    smsMsg.setService_type(SMSMessage.SERVICE_TYPE_CALLBACK);
		}else{
		    smsMsg.setService_type(SMSMessage.SERVICE_TYPE_SMS);
		}
		smsMsg.setContent(sms.getBody());
		
        if(sms.getBody() != null && sms.getBody().getBytes().length > 80 ){
            logger.warn("Over 80 bytes:{}",sms.getBody());
        }
		
		
		if (sms.getSend_tel() != null && sms.getSend_tel().length() > 0) {
			smsMsg.setCallback(sms.getSend_tel());
		}
		smsMsg.setRecipient_num(sms.getRecv_tel());

		// This must run before the Sms insert so em_seq is already set when that row is written.
		sms.setEm_seq((String) saveSMS(client, smsMsg));
		
		saveSMS(client, sms);
		
		return sms;
	}
}
