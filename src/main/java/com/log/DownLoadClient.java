package com.log;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zennorel.travel.R;

import java.io.IOException;
import java.net.Socket;

/**
 * Screen with a server address and a file name. Each click on download starts a new thread that
 * opens a socket to PORT and passes it, with the file name, to a DownFileThread.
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
                        downloadFile = et_fileName.getText().toString();
                        final String host = serverIP;
                        final String name = downloadFile;
                        // Each click starts a separate thread, holding the address and file name
                        // current at that click. It opens its own socket there, as a connect may
                        // not run on the main thread, and a failed connect is shown.
                        Thread downFileThread = new Thread(){
                            public void run(){
                                Socket socket = null;
                                try{
                                    socket = new Socket(host,PORT);
                                }catch(IOException e){
                                    runOnUiThread(new Runnable(){
                                        public void run(){
                                            Toast.makeText(DownLoadClient.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                new DownFileThread(socket,name).run();
                            }
                        };
                        downFileThread.start();
                        System.out.println("DownLoadClient downloadFile--->"+downloadFile);
                    }                
                }
        );
    }
}
