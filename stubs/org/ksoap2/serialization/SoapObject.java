package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SOAP client's element tree (written from the callers, not from the client
 * library): an element with a namespace and name, and its children in order. A child is a text
 * property (written as an element of no namespace) or a nested SoapObject.
 */
public class SoapObject {
	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		add(null, name, value);
		return this;
	}

	public SoapObject addSoapObject(SoapObject child) {
		add(child.namespace, child.name, child);
		return this;
	}

	void add(String namespace, String name, Object value) {
		PropertyInfo p = new PropertyInfo();
		p.namespace = namespace;
		p.name = name;
		p.value = value;
		properties.add(p);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	public void getPropertyInfo(int index, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.value = p.value;
	}
}
