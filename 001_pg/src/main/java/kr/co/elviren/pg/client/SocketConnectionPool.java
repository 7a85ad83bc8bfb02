/*
 * Serves connections to a single address. When pooled is true they come from a GenericObjectPool;
 * otherwise each call connects a fresh, unpooled socket.
 */
package kr.co.elviren.pg.client;

import java.net.InetSocketAddress;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketConnectionPool implements SocketResource
{
	private static Logger logger = LoggerFactory.getLogger(SocketConnectionPool.class);
	
	private GenericObjectPool pool = null;
	
	private SocketConnectionFactory factory = null;
	
	public SocketConnectionPool(boolean pooled, InetSocketAddress socketAddress, int connectTimeout, int soTimeout)
	{
		if (pooled)
		{
			logger.info("Socket Pool Created");
			// Allows up to 300 borrowed and 70 idle connections. FIFO order hands out the oldest
			// idle socket first, and every borrow is tested with a NOOP write.
			pool = new GenericObjectPool();
			pool.setMaxActive(300);
			pool.setMaxIdle(70);
			pool.setLifo(false);
			pool.setTestOnBorrow(true);
		}
		
		// reuseAddress is the inverse of pooled. When unpooled, the factory gets a null pool, so
		// those connections destroy themselves on close.
		this.factory = new SocketConnectionFactory(pool,
												new SocketInfo(socketAddress, connectTimeout, soTimeout, !pooled));
		
		if (pool != null)
		{
			pool.setFactory(this.factory);
		}
		
		logger.info("Socket Factory Created");
	}
	
	public synchronized SocketConnection getConnection() throws Exception
	{
		SocketConnection soc = null;
		
		if (pool != null)
		{
			soc = (SocketConnection)pool.borrowObject();
			logger.info("NumActive:{},NumIdle:{}",pool.getNumActive(), pool.getNumIdle());
		}
		else
		{
			soc = this.factory.makeObject();
			soc.connect();
		}
		
		return soc;
	}
	
	public void shutdown() throws Exception
	{
		logger.debug("shutdown");
		if (pool != null)
		{
			pool.close();
		}
	}
}
