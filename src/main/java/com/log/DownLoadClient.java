package com.log;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zennorel.travel.R;

import java.io.IOException;
import java.net.Socket;

/**
 * Screen with a server address and a file name. Each click on download opens a socket to PORT and
 * passes it, with the file name, to a DownFileThread started on a new thread.
 */
public class DownLoadClient extends Activity {
    private Button download = null;
    
    private EditText et_serverIP = null;
    
    private EditText et_fileName = null;
    
    private String defaultIP = "192.168.0.100";
    
    /**
     * Static, so the last address entered is shared by every instance of this activity.
     */
    private static String serverIP = null;
    
    private static final int PORT = 65525;
    
    private Socket socket;
    
    private String downloadFile = null;

    
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        download = (Button)findViewById(R.id.download);
        et_serverIP = (EditText)findViewById(R.id.et_serverip);
        et_fileName = (EditText)findViewById(R.id.et_filename);
        et_serverIP.setText(defaultIP);
        download.setOnClickListener(
                new View.OnClickListener(){        
                    public void onClick(View v) {
                        serverIP = et_serverIP.getText().toString();
                        if(serverIP == null){
                            serverIP = defaultIP;
                        }
                        System.out.println("DownLoadClient serverIP--->"+serverIP);
                        System.out.println("DownLoadClient MainThread--->"+Thread.currentThread().getId());
                        try{
                            // The socket is opened before the worker thread starts. On IOException
                            // the field keeps its previous value, which is null until a connect
                            // succeeds.
                            socket = new Socket(serverIP,PORT);
                        }catch(IOException e){}
                        downloadFile = et_fileName.getText().toString();
                        // Each click starts a separate thread, holding the socket and file name
                        // current at that click.
                        Thread downFileThread = new Thread(new DownFileThread(socket,downloadFile));
                        downFileThread.start();
                        System.out.println("DownLoadClient downloadFile--->"+downloadFile);
                    }                
                }
        );
    }
}
