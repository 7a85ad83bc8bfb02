/*
 * Connection source used by PGClientContext; SocketConnectResource and SocketConnectionPool
 * implement it.
 */
package kr.co.elviren.pg.client;

public interface SocketResource
{
	public SocketConnection getConnection() throws Exception;
	public void shutdown() throws Exception;
}
