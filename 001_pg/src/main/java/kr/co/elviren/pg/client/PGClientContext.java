/*
 * Holds one named server's protocol document, its reader and writer, and the SocketResource its
 * requests travel over. The constructor always uses a SocketConnectResource over the configured
 * servers. init must run before send or PGConnection.send, because reader and writer stay null
 * until then. send does one request-reply exchange on a connection it opens and closes itself;
 * getConnection returns a PGConnection that keeps one socket for several sends.
 */
package kr.co.elviren.pg.client;

import java.io.InputStream;
import java.net.SocketTimeoutException;

import kr.co.elviren.pg.document.DocumentManager;
import kr.co.elviren.pg.document.DocumentReader;
import kr.co.elviren.pg.document.DocumentWriter;
import kr.co.elviren.pg.document.GiftBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PGClientContext
{
	private static Logger logger = LoggerFactory.getLogger(PGClientContext.class);
	
	private String name = null;
	private DocumentManager documentManager = null;
	
	private DocumentReader reader = null;
	private DocumentWriter writer = null;
	
	private SocketResource socketResource = null;
	
	public PGClientContext(String name,SocketInfo[] socketInfos)
	{		
		logger.info("PGClientContext init:{}",name);
		this.name = name;
		socketResource = new SocketConnectResource(socketInfos);
	}
	
	public void init(InputStream is) throws Exception
	{
		logger.debug("init:{}",name);
		documentManager = DocumentManager.newInstance(is);		
		
		reader = new DocumentReader(documentManager);
		writer = new DocumentWriter(documentManager);
	}
	
	public DocumentManager getManager()
	{
		return this.documentManager;
	}
	
	public GiftBox newGiftBox(String id)
	{
		return getManager().newGiftBox(id);
	}
	
	public DocumentReader getReader()
	{
		return this.reader;
	}
	
	public DocumentWriter getWriter()
	{
		return this.writer;
	}
	
	/**
	 * The finally block closes the connection whether or not the exchange succeeded, and a failure
	 * first marks it invalid. Connections from SocketConnectResource have no pool, so close
	 * destroys the socket after every call.
	 */
	public GiftBox send(GiftBox req) throws Exception
	{		
		GiftBox rep = null;
		
		SocketConnection conn = null;
		
		long st = 0, sd = 0, ed = 0;
		
		try
		{			
			conn = socketResource.getConnection();			
			st = System.nanoTime();
			getWriter().write(req, conn.getOutputStream());
			conn.getOutputStream().flush();
			sd = System.nanoTime();
			// SO_TIMEOUT only governs reads, so it is applied just before waiting for the reply.
			conn.resetSoTimeOut();
			rep = getReader().readFull(conn.getInputStream());			
			ed = System.nanoTime();
			logger.debug("send time:{} ,receive time:{}", (sd-st), (ed-sd));
		}
		catch(SocketTimeoutException sx)
		{
			if (conn != null) conn.setInvalidate(true);
			// When the timeout occurs during the read, this is the number of seconds spent waiting
			// for the reply.
			logger.error("Time Out:"+((System.nanoTime()-sd)/(Math.pow(10, 9))),sx);
			throw sx;
		}
		catch(Exception ex)
		{
			logger.error("Error", ex);
			if (conn != null) conn.setInvalidate(true);
			throw ex;
		}
		finally
		{			
			if (conn != null) try { conn.close(); }catch(Exception eex){}
		}
		
		return rep;
	}
	
	public synchronized PGConnection getConnection() throws Exception
	{
		return new PGConnection(this, socketResource.getConnection());
	}
	
	public void shutdown() throws Exception
	{		
		socketResource.shutdown();
	}
}
