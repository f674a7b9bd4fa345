package org.ksoap2.transport;

import android.util.Log;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SOAP client's HTTP transport (written from the callers, not from the client
 * library): POSTs the envelope to the URL with java.net.HttpURLConnection and parses the reply
 * into the envelope. A reply other than 200 (a SOAP Fault among them) is an IOException.
 * With debug set, the request and the reply are logged.
 */
public class HttpTransportSE {
	private static final int TIMEOUT = 20000;
	private final String url;
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			c.setFixedLengthStreamingMode(request.length);
			OutputStream out = c.getOutputStream();
			out.write(request);
			out.close();
			int code = c.getResponseCode();
			InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
			byte[] reply = in == null ? new byte[0] : in.readAllBytes();
			if (debug) {
				Log.d("HttpTransportSE", "request: " + new String(request, StandardCharsets.UTF_8));
				Log.d("HttpTransportSE", "reply " + code + ": " + new String(reply, StandardCharsets.UTF_8));
			}
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			envelope.parse(new ByteArrayInputStream(reply));
		} finally {
			c.disconnect();
		}
	}
}
