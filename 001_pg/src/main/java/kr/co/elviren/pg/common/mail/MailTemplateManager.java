/*
 * Renders mail subjects and bodies from Velocity templates stored in the database. getTemplate
 * loads a template by id through the caller's SqlMapClient, optionally reusing a copy cached for
 * the current day when mail.template.cash is exactly "true". mergeMail then evaluates the title
 * and body against a Box used as the Velocity context and writes them into the MailMessage. Both
 * public methods are synchronized on the single instance, which serializes use of the shared
 * engine and cache.
 */
package kr.co.elviren.pg.common.mail;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.StringWriter;
import java.util.Hashtable;

import kr.co.elviren.pg.common.Config;
import kr.co.elviren.pg.common.TimeUtils;
import kr.co.elviren.pg.document.Box;

import org.apache.commons.lang.StringUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailTemplateManager  {
    
	private static final Logger vlogger = LoggerFactory.getLogger( "org.apache.velocity.xpg" );
	private static final Logger logger  = LoggerFactory.getLogger( MailTemplateManager.class );
    
    /**
     * Assigned inside init only after the engine initializes. If setup throws, this stays null and
     * the next getInstance tries again with a new object.
     */
    public static volatile MailTemplateManager instance = null;

    private VelocityEngine velocityEngine 	= new VelocityEngine();
    /**
     * Keyed by template id, and each entry carries the yyyyMMdd string of the day it was loaded.
     */
    private Hashtable<String, MailTemplate> cashTemplate = new Hashtable<String, MailTemplate>();
    private boolean cashCheck = false;
    
    private MailTemplateManager(){
    	init();
    }
    
    public static MailTemplateManager getInstance(){
        if( instance == null ){
            synchronized( MailTemplateManager.class ){
                if( instance == null ) new MailTemplateManager();
            }
        }
        return instance;
    }

    private void init() {
    	try{
            
            String tc = Config.getInstance().getProperty("mail.template.cash");
            // Any other value, including null when the property is absent, leaves caching off.
            if( StringUtils.equals(tc, "true") ){
	           cashCheck = true;   
            }

	    	// Velocity's own log output goes through Log4J to the logger named by vlogger.
	    	velocityEngine.setProperty( "runtime.log.logsystem.class", "org.apache.velocity.runtime.log.Log4JLogChute");
	    	velocityEngine.setProperty( "runtime.log.logsystem.log4j.logger", vlogger.getName() );
	    	velocityEngine.setProperty( "ISO-8859-1", "EUC-KR" );
	    	velocityEngine.setProperty( "input.encoding", "EUC-KR" );
	    	velocityEngine.setProperty( "output.encoding", "EUC-KR" );

			velocityEngine.init();
			
	        instance = this;
    	}catch(Exception ex ){
    		logger.error("Velocity Init Error", ex);
    	}    	
    }
    
    public synchronized void mergeMail(SqlMapClient client, String id, MailMessage mail, Box box ) throws Exception{

        try{

            MailTemplate mailTemplate = this.getTemplate(client, id);
            // A missing template becomes an exception, which the catch below logs and rethrows.
            if( mailTemplate == null ) throw new Exception("Not Found Mail Template:" + id);
            
			// Entries in the Box become template variables, so a key name resolves in the template
			// as $name.
			VelocityContext context = new VelocityContext(box);
			
			StringWriter title = new StringWriter();
			// The title's bytes are taken in the platform default charset and decoded as EUC-KR,
			// while the body is evaluated unchanged.
			velocityEngine.evaluate( context, title, "title", new String(mailTemplate.getTitle().getBytes(), "euc-kr") );
			title.flush();
			mail.setSubject( title.toString() );
			title.close();
			
			StringWriter body = new StringWriter();
			velocityEngine.evaluate( context, body, "body",  mailTemplate.getBody() );
			body.flush();
			mail.setContent( body.toString() );
			body.close();
            
        }catch(Exception ex ){
            logger.error("Merge Error", ex);
            throw ex;
        }
        
    }
    
    public synchronized MailTemplate getTemplate(SqlMapClient client, String id) throws Exception{
        
        MailTemplate mailTemplate = null;
        
        if( cashCheck && cashTemplate.containsKey(id) ){

            mailTemplate = cashTemplate.get(id);

            // 하루가 경과되면 기존의  캐쉬는 삭제하고 신규로 읽어와야 한다.    
            if(mailTemplate.getCashDate().equals(TimeUtils.getyyyyMMdd())){
                return mailTemplate;
            }else{
                cashTemplate.remove(id);
                mailTemplate = null;
            }
        }
        
        Box box = new Box();
        box.put("id", id );
    
        // The query receives a Box holding only the id.
        mailTemplate = (MailTemplate)client.queryForObject("mnbank.pg.common.mail.select.by_id", box);
        
        if( mailTemplate != null ){
           mailTemplate.setCashDate(TimeUtils.getyyyyMMdd());
           // The entry is stored under the template's own id and is stored even when caching is
           // off, but it is read back only when cashCheck is true.
           cashTemplate.put(mailTemplate.getId(), mailTemplate);
        }
        
        // Returns null when no row matches the id.
        return mailTemplate;
    }
}
