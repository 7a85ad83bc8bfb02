/*
 * Opens a new, unpooled socket on every getConnection call and chooses among the configured
 * servers by weight. With several servers, getRandom picks one by rate; a failed connect drops
 * that server from the candidates and another is tried. An exception is thrown only after every
 * server has failed. shutdown has nothing to release.
 */
package kr.co.elviren.pg.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketConnectResource implements SocketResource
{
	private static Logger logger = LoggerFactory.getLogger(SocketConnectResource.class);
	
	private SocketInfo[] socketInfos = null;
	
	public SocketConnectResource(SocketInfo[] socketInfos)
	{		
		this.socketInfos = socketInfos;
	}
	
	public SocketConnection makeObject() throws Exception 
	{						
		if (socketInfos == null || socketInfos.length == 0)
		{
			throw new Exception("No Configuration Socket");
		}		
		
		SocketConnection sc = null;
		
		// A single server is connected without looking at its rate, and its connect failure
		// propagates unchanged.
		if (socketInfos.length < 2)
		{
			sc = new SocketConnection(null, socketInfos[0]);
			sc.connect();
			return sc;
		}
		
		ArrayList<SocketInfo> listSocket = new ArrayList<SocketInfo>();
		
		for (int i=0; i<socketInfos.length; i++)
		{
			listSocket.add(socketInfos[i]);
		}
		
		SocketInfo socketInfo = null;
		
		// pick a weighted random server; drop it from the candidates on failure and retry
		while(true)
		{		
			if (listSocket.size() > 0)
			{
				socketInfo = getRandom(listSocket);					
				if (socketInfo != null)
				{					
					sc = null;
					
					try
					{
						sc = new SocketConnection(null, socketInfo);					
						sc.connect();
					}
					catch(Exception ex)
					{
						sc = null;
						logger.debug("Connect Failure:"+socketInfo, ex);
					}
					
					if (sc != null) return sc;
					
					// The failed server is left out for this call only; the next call starts again
					// from the full array.
					listSocket.remove(socketInfo);					
				}
				else
				{
					throw new Exception("Not Found SocketInfo");
				}
			}
			else
			{
				throw new Exception("Make Connection Failure");
			}
		}		
	}
	
	/**
	 * The method is synchronized, so concurrent callers connect one at a time, and each can wait
	 * up to the connect timeout per failing server.
	 */
	public synchronized SocketConnection getConnection() throws Exception
	{		
		return makeObject();
	}
	
	public void shutdown() throws Exception
	{
		logger.debug("shutdown");
	}		
	
	/**
	 * Turns each rate into a rounded percentage of the total and maps a random value from 0 to 99
	 * onto those slots in list order. With rates 70, 20 and 10, the values 0–69 pick the first
	 * server, 70–89 the second and 90–99 the third. With rates 1, 1 and 1 each slot is 33, so 99
	 * falls past them all and the fallback picks the last server.
	 */
	public SocketInfo getRandom(List<SocketInfo> list)
	{		
		if(list == null || list.size() < 1) return null;
		
		if (list.size() == 1)
		{
			return list.get(0);
		}
					
		SocketInfo selected = null;
		
		int[] rateArr = new int[list.size()];
		
		Random random = new Random();
		
		int rate 	= 0;
		int toRate	= 0;
		
		for (int i=0; i<list.size(); i++)
		{
			SocketInfo info = list.get(i);
			rate	= info.getRate();
			toRate	+= rate;
		}
		
		logger.debug("total:{}",toRate);
		
		for (int i=0; i<list.size(); i++)
		{
			SocketInfo info = list.get(i);
			rate	= info.getRate();
			rateArr[i] = (int)Math.round(((double)rate/(double)toRate)*100);				
		}
		
		int randomValue = random.nextInt(100);
		
		logger.debug("random:{}",randomValue);
		
		int offset = 0;
		
		for (int i=0; i<list.size(); i++)
		{
			SocketInfo info = list.get(i);
			rate	= rateArr[i];
			
			if (randomValue >= offset && randomValue < (offset+rate))
			{
				selected = info;
				break;
			}
			
			offset += rate;
		}
		
		// rounded percentages may not add up to 100
		if (selected == null)
		{
			selected = list.get(list.size()-1);
		}
		return selected;
	}
	
	public SocketInfo[] getSocketInfos()
	{
		return this.socketInfos;
	}
}
