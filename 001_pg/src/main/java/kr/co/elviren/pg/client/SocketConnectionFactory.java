/*
 * Commons-pool factory whose SocketConnections are created unconnected and bound to the pool, so
 * their close goes back to it. On borrow, the pool calls activateObject, which connects the
 * socket; with test-on-borrow it then calls validateObject, which writes a NOOP. destroyObject
 * closes the socket and its streams.
 */
package kr.co.elviren.pg.client;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.ObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketConnectionFactory extends BasePoolableObjectFactory 
{
	private static Logger logger = LoggerFactory.getLogger(SocketConnectionFactory.class);
	
	private ObjectPool pool = null;
	private SocketInfo socketInfo = null;
	
	public SocketConnectionFactory(ObjectPool pool,SocketInfo socketInfo)
	{
		this.pool = pool;
		this.socketInfo = socketInfo;
	}
	
	public SocketConnection makeObject() throws Exception 
	{
		logger.debug("new Socket");
		return new SocketConnection(this.pool, socketInfo);
	}
	
	public void activateObject(Object obj) throws Exception
	{
		logger.debug("Active");
		SocketConnection soc = (SocketConnection)obj;
		soc.active();
		
	}
	
	public boolean validateObject(Object obj)
	{
		SocketConnection soc = (SocketConnection)obj;
		return soc.validate();
	}
	
	public void destroyObject(Object obj) throws Exception
	{
		logger.debug("Destory");
		SocketConnection soc = (SocketConnection)obj;
		soc.destroy();		
	}
}
