package org.ksoap2.serialization;

/**
 * Stand-in for the SOAP client's property description (written from the callers, not from the
 * client library): the name, namespace and value of one child of a SoapObject.
 */
public class PropertyInfo {
	String name;
	String namespace;
	Object value;

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
