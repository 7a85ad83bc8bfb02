/*
 * Builds one process-wide, lazily created registry of named server contexts. The configuration
 * comes from a properties file, with the xpgclient.* entries of the global Config merged on top.
 * init reads the server names from xpgclient.servers. For each name it turns the host/port/rate
 * subentries into SocketInfo objects, loads that server's protocol document from the classpath and
 * registers a PGClientContext under the name. Callers then fetch a context by name or open a
 * connection by name, and shutdown closes all contexts so that the next getInstance reads the
 * configuration again.
 */
package kr.co.elviren.pg.client;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kr.co.elviren.pg.common.Config;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PGClient implements PGClientConstants
{
	private static Logger logger = LoggerFactory.getLogger(PGClient.class);
		
	private static final String XPG_CLIENT_DOT = "xpgclient.";
	private static final String XPG_CLIENT_SERVERS = "xpgclient.servers";
	private static final String XPG_CLIENT_SERVER = "xpgclient.server";
	
	private static final String XPG_SUFFIX_HOST = "host";
	private static final String XPG_SUFFIX_PORT = "port";
	private static final String XPG_SUFFIX_RATE = "rate";
	
	/**
	 * Keyed by server name; a server is only added when its whole configuration loaded without an
	 * exception.
	 */
	private Hashtable<String, PGClientContext> contextList = new Hashtable<String, PGClientContext>();
	
	private static PGClient instance = null;	
	/**
	 * The constructor sets instance before init runs, so getInstance returns the object even when
	 * init only logged errors. Servers that failed to load are simply absent from contextList.
	 */
	private PGClient()
	{			
		instance = this;
		init();
	}
	
	public static synchronized PGClient getInstance()
	{
		if (instance == null)
		{
			synchronized(PGClient.class)
			{
				new PGClient();
			}
		}
		
		return instance;
	}
	
	public void init()
	{
		try
		{			
			logger.debug("init");
			
			// When the xpg.client system property is set it names a file path; otherwise
			// /xpgclient.properties is read from the classpath. If that resource is absent, load
			// receives null and throws, and the outer catch logs it with no contexts built.
			String xpgClient = System.getProperty(XPG_CLIENT_CONFIG_PARAM);
			InputStream is = null;
			if (StringUtils.isNotEmpty(xpgClient)) 
			{				
				logger.debug("XPGClient Config: {}", xpgClient);
				is = new FileInputStream(xpgClient);
			}
			else
			{
				logger.debug("XPGClient Config: {}", XPG_CLIENT_CONFIG_RESOURCE);
				is = PGClient.class.getResourceAsStream(XPG_CLIENT_CONFIG_RESOURCE);
			}
			
			Properties prop = new Properties();
			try
			{
				prop.load(is);
			}
			finally
			{
				if (is != null) is.close();
			}
			
			logger.debug("Configure Properties", prop);
			
			// merge xpgclient.* entries from the global config
			if (Config.getInstance() != null)
			{
				logger.debug("Merge Config Properties");
				Iterator it = Config.getInstance().keySet().iterator();
				String key;
				while(it.hasNext())
				{
					key = (String)it.next();					
					if (key == null || !key.startsWith(XPG_CLIENT_DOT)) continue;
					prop.put(key, Config.getInstance().get(key));
				}
			}						
			
			String servers = prop.getProperty(XPG_CLIENT_SERVERS);
			// StringUtils.split drops empty tokens, so "a,,b" gives two names; when
			// xpgclient.servers is absent it returns null and reading its length fails into the
			// outer catch.
			String[] serverNames = StringUtils.split(servers, ',');
			for (int i=0; i<serverNames.length; i++)
			{
				String name = serverNames[i];
				// Each server has its own try, so a bad port, a missing rate or a missing document
				// skips only that server.
				try
				{					
					logger.debug("name: {}",name);
					
					// Finds each subentry that has a host key; the array order follows the
					// Properties key iteration, not the order in the file.
					List<String> subNames = getSubNames(prop,XPG_CLIENT_SERVER+"."+name+".", "."+XPG_SUFFIX_HOST);
					logger.debug("subNames:{}",subNames.size());
					
					SocketInfo[] socketInfos = new SocketInfo[subNames.size()];
					
					String subName = null;
					
					for (int x=0; x<subNames.size(); x++)
					{						
						subName = subNames.get(x);
						logger.debug("subName:{}",subName);
						
						socketInfos[x]	= new SocketInfo();
						
						String host		= prop.getProperty(XPG_CLIENT_SERVER+"."+name+"."+subName+"."+XPG_SUFFIX_HOST);
						String port		= prop.getProperty(XPG_CLIENT_SERVER+"."+name+"."+subName+"."+XPG_SUFFIX_PORT);
						String rate		= prop.getProperty(XPG_CLIENT_SERVER+"."+name+"."+subName+"."+XPG_SUFFIX_RATE);
						
						logger.debug("host: {}",host);
						logger.debug("port: {}",port);
						logger.debug("port: {}",rate);
						
						// Both port and rate are required; Integer.parseInt throws on a missing or
						// non-numeric value.
						socketInfos[x].setSocketAddress(new InetSocketAddress(host, Integer.parseInt(port)));
						socketInfos[x].setRate(Integer.parseInt(rate));
						
						socketInfos[x].setConnectTimeout(SOCKET_CONNECT_TIME_OUT);
						socketInfos[x].setSoTimeout(SOCKET_SO_TIME_OUT);
						
						socketInfos[x].setReuseAddress(true);
					}
					
					String document	= prop.getProperty(XPG_CLIENT_SERVER+"."+name+".document");
										
					logger.debug("document: {}",document);					
					// The path is a classpath resource, resolved relative to this class's package
					// unless it starts with a slash.
					InputStream in	= PGClient.class.getResourceAsStream(document);
					
					if (in == null) throw new Exception("Not Found Stram:"+document);
					
					PGClientContext context = new PGClientContext(name, socketInfos);
					context.init(in);
					
					contextList.put(name, context);
				}
				catch(Exception ex)
				{
					logger.error("XPG Client Configuration:"+name, ex);
				}
			}
		}
		catch(Exception ex)
		{
			logger.error("XPG Client Configuration Error", ex);
		}
	}
	
    /**
     * Returns the middle part of every key that starts with targetName and ends with suffix, both
     * compared ignoring case. For example, with "xpgclient.server.A." and ".host", the key
     * "xpgclient.server.A.s1.host" yields "s1". A null or empty argument gives an empty list.
     */
    public List<String> getSubNames(Properties props, String targetName, String suffix)
    {    	
    	ArrayList<String> divValues = new ArrayList<String>();
    	
    	if (props == null || props.size() == 0) return divValues;
    	if (targetName == null || targetName.length() == 0) return divValues;    	
    	if (suffix == null || suffix.length() == 0) return divValues;

    	Iterator<Object> it = props.keySet().iterator();
    	
    	Object obj;
    	String key, divValue;
    	
    	while(it.hasNext())
    	{
    		obj = it.next();
    		if (obj == null) continue;
    		
    		key = obj.toString();    	    
    		
    		if(key.toLowerCase().startsWith(targetName.toLowerCase()) && key.toLowerCase().endsWith(suffix.toLowerCase()))
    		{
    			divValue = key.substring(targetName.length(), key.length()-suffix.length());
    			divValues.add(divValue);
    		}
    	}

    	return divValues;
    }
    
	/**
	 * An error from one context is swallowed so that the rest still shut down; clearing instance
	 * makes the next getInstance run init again.
	 */
	public static void shutdown()
	{		
		if (instance != null)
		{
			Iterator<Map.Entry<String, PGClientContext>> it = instance.contextList.entrySet().iterator();
			Map.Entry<String, PGClientContext> entry = null;
			while(it.hasNext())
			{
				entry = it.next();
				try
				{
					entry.getValue().shutdown();
				}
				catch(Exception ex)
				{
					
				}
			}
		}
		
		instance = null;
	}
		
	public synchronized PGClientContext getConext(String name)
	{		
		return contextList.get(name);
	}
	
	/**
	 * name must be one that init registered; otherwise get returns null and the call throws
	 * NullPointerException.
	 */
	public synchronized PGConnection getConnection(String name) throws Exception
	{		
		return contextList.get(name).getConnection();
	}
}
