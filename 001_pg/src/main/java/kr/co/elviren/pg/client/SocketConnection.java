/*
 * Wraps a java.net.Socket together with its SocketInfo, cached streams, an invalidate flag and an
 * optional commons-pool ObjectPool. The socket is created unconnected; connect opens it with the
 * connect timeout, and resetSoTimeOut later sets the read timeout. With a pool, close returns the
 * object to it or invalidates it; without a pool, as with SocketConnectResource, close destroys
 * it. active and validate serve the pool factory when an object is borrowed.
 */
package kr.co.elviren.pg.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;

import org.apache.commons.pool.ObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketConnection implements Serializable
{
	private static Logger logger = LoggerFactory.getLogger(SocketConnection.class);
	
	private static final long serialVersionUID = 1L;
		
	private ObjectPool	pool = null;
	private SocketInfo socketInfo = null;
	
	protected Socket socket = null;
	
    protected InputStream  in = null;
    protected OutputStream out = null;
    
    /**
     * Set after a failed exchange and never cleared; it makes close invalidate a pooled object and
     * makes active refuse it.
     */
    private boolean invalidate = false;
    
	public SocketConnection(ObjectPool pool, SocketInfo socketInfo)
	{
		this.pool = pool;
		this.socketInfo = socketInfo;		
		this.socket = new Socket();		
	}
	
	public void connect() throws IOException
	{
		this.socket.connect(this.socketInfo.getSocketAddress(), this.socketInfo.getConnectTimeout());
		this.socket.setReuseAddress(this.socketInfo.isReuseAddress());
		this.in = socket.getInputStream();
		this.out = socket.getOutputStream();
	}
	
	public void resetSoTimeOut() throws Exception
	{
		logger.debug("reset SoTimeOut:{}",this.socketInfo.getSoTimeout());
		this.socket.setSoTimeout(this.socketInfo.getSoTimeout());
	}
	
	public boolean isConnected()
	{
		return this.socket.isConnected();
	}
	
	public OutputStream getOutputStream()
	{
		return out;
	}
	
	public InputStream getInputStream()
	{
		return in;
	}
		
	public void setInvalidate(boolean invalidate)
	{
		this.invalidate = invalidate;
	}
	
	public void close() throws Exception
	{
		if (this.pool != null)
		{
			if (invalidate) pool.invalidateObject(this);
			else pool.returnObject(this);
		}
		else
		{
			destroy();
		}
	}
	
	/**
	 * On borrow, an invalidated or closed socket is rejected, and a socket that is not yet
	 * connected is connected now.
	 */
	public void active() throws Exception
	{
		if (this.invalidate) throw new Exception("Socket Invalid");
		if (socket.isClosed()) throw new Exception("Socket Closed");
		if (!this.isConnected())
		{
			this.connect();
		}
	}
	
	/**
	 * Writes the four bytes of "NOOP" and reports success if the writes and the flush raise no
	 * IOException; no reply is read.
	 */
	public synchronized boolean validate()
	{
		try
		{			
			byte[] noop = "NOOP".getBytes();
			
			for (int i=0; i<noop.length; i++)
			{
				this.out.write(noop[i]);
			}
			
			this.out.flush();
			
			
			logger.info("NOOP:{},{}", this.socket.getLocalSocketAddress(), this.socket.getRemoteSocketAddress());
			
			return true;
		}
		catch(IOException ex)
		{			
			logger.info("NOOP ERROR to Close");
			return false;
		}
	}
	
	/**
	 * Closes the streams and the socket while ignoring errors, then nulls them so that no further
	 * I/O goes through this object.
	 */
	public void destroy()
	{
		if (in != null)
		{
			try	{ in.close(); } catch(Exception ex){}
		}

		if (out != null)
		{ 
			try { out.close(); } catch(Exception ex){}
		}

		if (socket != null)
		{ 
			try { socket.close(); } catch(Exception ex){};
		}
		
		in = null; out = null; socket = null;
	}
	
	public void finalize() throws Throwable
    {
		destroy();
    }
}
