package com.zennorel.stub;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Stand-in for the file server that com.log.DownLoadClient reaches: a plain socket on loopback port
 * 65525 (the port that screen uses). A client sends a file name (writeUTF); the server sends that
 * file of stubs/data/download and closes, or closes at once when it holds no file of that name.
 * Started once, with the first StubServer.
 */
public class FileService {

	public static final int PORT = 65525;
	private static ServerSocket socket;

	public static synchronized void register(StubServer s) {
		if (socket != null) {
			return;
		}
		try {
			socket = new ServerSocket(PORT, 5, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			System.out.println("FileService: port " + PORT + " is taken: " + e);
			return;
		}
		Thread t = new Thread("FileService") {
			public void run() {
				while (true) {
					try {
						serve(socket.accept());
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private static void serve(Socket client) {
		try {
			String name = new File(new DataInputStream(client.getInputStream()).readUTF()).getName();
			File file = new File("stubs/data/download", name);
			if (name.length() > 0 && file.isFile()) {
				OutputStream out = client.getOutputStream();
				out.write(Files.readAllBytes(file.toPath()));
				out.flush();
			}
		} catch (IOException e) {
			System.out.println("FileService: " + e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}
}
