/*
 * Mutable settings for one server endpoint, read by SocketConnection when connecting and by
 * SocketConnectResource when weighting servers.
 */
package kr.co.elviren.pg.client;

import java.net.InetSocketAddress;

public class SocketInfo
{
	private InetSocketAddress socketAddress = null;
	
	/**
	 * Timeouts are in milliseconds, as passed to Socket.connect and setSoTimeout; PGClient
	 * replaces these defaults with 1000 and 120000.
	 */
	private int connectTimeout	= 1000;
	private int soTimeout		= 1000;
	private boolean reuseAddress = false;
	/**
	 * A weight relative to the rates of the other servers, used only when a context has two or
	 * more servers; the no-arg and four-argument constructors both leave it at 100.
	 */
	private int rate			= 100;
	
	public SocketInfo()
	{
		
	}
	
	public SocketInfo(InetSocketAddress socketAddress,
						int connectTimeout,
						int soTimeout,
						boolean reuseAddress)
	{
		this(socketAddress, connectTimeout, soTimeout, reuseAddress, 100);
	}
	
	public SocketInfo(InetSocketAddress socketAddress,
						int connectTimeout,
						int soTimeout,
						boolean reuseAddress,
						int rate)
	{
		this.socketAddress	= socketAddress;
		this.connectTimeout	= connectTimeout;
		this.soTimeout		= soTimeout;
		this.reuseAddress	= reuseAddress;		
		this.rate			= rate;
	}
	
	/**
	 * Appears in connect-failure log messages.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SocketInfo[");
		sb.append("socketAddress=");		
		sb.append(socketAddress);
		
		sb.append(",connectTimeout=");
		sb.append(connectTimeout);
		
		sb.append(",soTimeout=");
		sb.append(soTimeout);
		
		sb.append(",reuseAddress=");
		sb.append(reuseAddress);
		
		sb.append(",rate=");
		sb.append(rate);
		
		sb.append("]");
		
		return sb.toString();
	}
	
	public InetSocketAddress getSocketAddress()
	{
		return this.socketAddress;
	}
	
	public void setSocketAddress(InetSocketAddress socketAddress)
	{
		this.socketAddress = socketAddress;
	}
	
	public int getConnectTimeout()
	{
		return this.connectTimeout;
	}
	
	public void setConnectTimeout(int connectTimeout)
	{
		this.connectTimeout = connectTimeout;
	}
	
	public int getSoTimeout()
	{
		return this.soTimeout;
	}
	
	public void setSoTimeout(int soTimeout)
	{
		this.soTimeout = soTimeout;
	}
	
	public boolean isReuseAddress()
	{
		return this.reuseAddress;
	}
	
	public void setReuseAddress(boolean reuseAddress)
	{
		this.reuseAddress = reuseAddress;
	}
	
	public int getRate()
	{
		return rate;
	}
	
	public void setRate(int rate)
	{
		this.rate = rate;
	}
}
