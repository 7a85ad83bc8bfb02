/*
 * Starts TransactionServerStub on the port that xpgclient.properties gives for GW server s1, sized
 * by the header of example-layout.xml. It then sends message 010100 through the GW context and
 * prints the echoed reply. After the client is shut down and the stub closed, it reads merchant
 * info through CommonBiz, queues an SMS, merges mail template PAY and prints one exception
 * message.
 */
package kr.co.elviren.pg.example;

import java.util.Properties;

import kr.co.elviren.pg.client.PGClient;
import kr.co.elviren.pg.client.PGClientContext;
import kr.co.elviren.pg.common.biz.CommonBiz;
import kr.co.elviren.pg.common.db.SqlMapMgrS;
import kr.co.elviren.pg.common.mail.MailMessage;
import kr.co.elviren.pg.common.mail.MailTemplateManager;
import kr.co.elviren.pg.common.sms.Sms;
import kr.co.elviren.pg.common.sms.SmsFunctions;
import kr.co.elviren.pg.document.Box;
import kr.co.elviren.pg.document.DocumentManager;
import kr.co.elviren.pg.document.GiftBox;
import kr.co.elviren.pg.document.model.Header;
import kr.co.elviren.pg.stub.TransactionServerStub;
import kr.co.elviren.web.exception.ExceptionMessage;

/**
 * Uses both libraries as an application would, against the transaction server stand-in and an
 * in-memory database.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // the stand-in listens where xpgclient.properties points the client
        Properties client = new Properties();
        client.load(Example.class.getResourceAsStream("/xpgclient.properties"));
        // The stub cuts each request from the stream using the header size and the Length field's
        // offset and size, so all three are read from the layout.
        Header header = DocumentManager.newInstance(Example.class.getResourceAsStream("/example-layout.xml")).getHeader();
        TransactionServerStub stub = new TransactionServerStub(Integer.parseInt(client.getProperty("xpgclient.server.GW.s1.port")),
                header.getLength(), header.getLengthPosition(), header.getLengthPoSize()).start();
        try {
            PGClientContext gw = PGClient.getInstance().getConext("GW");
            GiftBox req = gw.newGiftBox("010100");
            req.put("MID", "M000000001");
            req.put("Amt", "1000");
            req.put("GoodsName", "pen");
            // The stub writes the request back, so the reply carries the same MID, Amt and
            // GoodsName, and its Length is the one the writer filled in.
            GiftBox rep = gw.send(req);
            System.out.println("reply: MID=" + rep.getString("MID") + " Amt=" + rep.getString("Amt")
                    + " GoodsName=" + rep.getString("GoodsName") + " Length=" + rep.getString("Length"));
        } finally {
            // Shutdown and close run even if the send fails; the steps below use only the
            // database.
            PGClient.shutdown();
            stub.close();
        }

        Box mid = new Box();
        mid.put("mid", "M000000001");
        System.out.println("merchant: " + CommonBiz.getMemberInfo(mid));

        Sms sms = new Sms();
        sms.setMid("M000000001");
        sms.setSms_type(Sms.SMS_TYPE_01);
        sms.setRecv_tel("0101234");
        sms.setBody("1000 won is paid.");
        // The return value is not kept; seq and em_seq are then read from the Sms passed in.
        SmsFunctions.saveSimpleSMS(SqlMapMgrS.getSqlMap(), sms);
        System.out.println("sms: seq=" + sms.getSeq() + " em_seq=" + sms.getEm_seq());

        Box values = new Box();
        values.put("oid", "A-1");
        values.put("name", "Kim");
        // amt is a String here, while the template test passes an Integer.
        values.put("amt", "1000");
        MailMessage mail = new MailMessage();
        MailTemplateManager.getInstance().mergeMail(SqlMapMgrS.getSqlMap(), "PAY", mail, values);
        System.out.println("mail: " + mail.getSubject() + " / " + mail.getContent());

        System.out.println("exception W001: " + ExceptionMessage.getInstance().getExceptionMessage("W001"));
    }
}
