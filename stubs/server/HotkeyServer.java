// Stand-in for the PC-side server, which can't be had here: it does not press the keys, it prints
// each hotkey the app sends. Run: java stubs/server/HotkeyServer.java [port] (default 1337).
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class HotkeyServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1337;
		try(ServerSocket server = new ServerSocket(port)) {
			System.out.println("Listening on port " + port);
			while(true) {
				try(Socket client = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"))) {
					System.out.println("Connected: " + client.getRemoteSocketAddress());
					String hotKey;
					while((hotKey = in.readLine()) != null) {
						System.out.println("Hotkey: " + hotKey);
					}
					System.out.println("Disconnected");
				}
			}
		}
	}
}
