/*
 * Holds the config file's locations and the socket timeouts in milliseconds: 1 s to connect, 120 s
 * to read.
 */
package kr.co.elviren.pg.client;

public interface PGClientConstants 
{
	public final static String XPG_CLIENT_CONFIG_PARAM		= "xpg.client";
	public final static String XPG_CLIENT_CONFIG_RESOURCE	= "/xpgclient.properties";
	
	public final static int SOCKET_CONNECT_TIME_OUT			= 1000;
	public final static int SOCKET_SO_TIME_OUT				= 1000*60*2;
}
