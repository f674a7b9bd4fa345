package org.ksoap2;

/**
 * Stand-in for the SOAP client's envelope (written from the callers, not from the client library,
 * which no registry serves): the namespaces written into the (SOAP 1.1) envelope, and the body
 * going out and the body that came back.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";

	/** bound to the prefix "xsd" in the envelope */
	public String xsd = "http://www.w3.org/2001/XMLSchema";
	public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}
}
