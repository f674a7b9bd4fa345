package com.log;

import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Receives a named file over the socket it is given: sends the name (writeUTF), then stores what
 * the server sends until it closes, as that name on the SD card.
 */
public class DownFileThread implements Runnable {
	private Socket socket;
	private String fileName;

	public DownFileThread(Socket socket, String fileName) {
		this.socket = socket;
		this.fileName = fileName;
	}

	public void run() {
		if (socket == null) {
			System.out.println("DownFileThread: no connection");
			return;
		}
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		OutputStream out = null;
		try {
			DataOutputStream request = new DataOutputStream(socket.getOutputStream());
			request.writeUTF(fileName);
			request.flush();
			InputStream in = socket.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			System.out.println("DownFileThread received " + file);
		} catch (Exception e) {
			e.printStackTrace();
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
				file.delete();
				System.out.println("DownFileThread failed, removed partial " + file);
			}
		} finally {
			try {
				if (out != null) out.close();
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
