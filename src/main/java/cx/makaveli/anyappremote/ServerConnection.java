/*
 * Keeps one shared socket in a static field and reports it alive only when it is non-null,
 * connected and not closed.
 */
package cx.makaveli.anyappremote;

import java.net.Socket;

public class ServerConnection 
{	
	public static boolean isAlive()
	{
		boolean alive = false;		
		if(ServerConnection.socket != null)
		{
			alive = true;
			if(ServerConnection.socket.isConnected() == false)
			{
				alive = false;
			}			
			if(ServerConnection.socket.isClosed() == true)
			{
				alive = false;
			}
		}		
		return alive;		
	}
	
	public static Socket socket = null;
}
