/*
 * Pairs one open socket with its context, so a caller can send several requests over it and then
 * close it once. Unlike PGClientContext.send, the socket stays open after each reply, and replies
 * are read with the reader's read method rather than readFull.
 */
package kr.co.elviren.pg.client;

import java.net.SocketTimeoutException;

import kr.co.elviren.pg.document.GiftBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PGConnection
{
	private static Logger logger = LoggerFactory.getLogger(PGConnection.class);
	
	private PGClientContext context = null;
	
	private SocketConnection socketConn = null;
	
	public PGConnection(PGClientContext context, SocketConnection socketConn)
	{
		this.context	= context;
		this.socketConn	= socketConn;
	}
	
	public GiftBox send(GiftBox req) throws Exception
	{
		logger.debug("send");
		// Rejects a socket whose connect never completed.
		if (!socketConn.isConnected())
		{
			throw new Exception("Not Connected");	
		}
		
		long sd = 0;
		
		try
		{
			long st = System.nanoTime();
			this.context.getWriter().write(req, socketConn.getOutputStream());
			socketConn.getOutputStream().flush();
			sd = System.nanoTime();
			socketConn.resetSoTimeOut();
			GiftBox rep = this.context.getReader().read(socketConn.getInputStream());
			long ed = System.nanoTime();			
			logger.debug("send time:{} ,receive time:{}", (sd-st), (ed-sd));
			return rep;
		}
		catch(SocketTimeoutException sx)
		{
			// A marked connection is invalidated rather than returned when it came from a pool.
			socketConn.setInvalidate(true);
			logger.error("Time Out:"+((System.nanoTime()-sd)/(Math.pow(10, 9))),sx);
			throw sx;
		}
		catch(Exception ex)
		{
			if (socketConn != null) socketConn.setInvalidate(true);
			logger.error("Error", ex);
			throw ex;
		}
	}
	
	/**
	 * Exceptions are swallowed, so close can be called from a finally block.
	 */
	public void close()
	{
		logger.debug("close");
		try
		{
			socketConn.close();
		}
		catch(Exception ex)
		{
			
		}
	}
}
