package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SOAP client's envelope of SoapObjects (written from the callers, not from the
 * client library). toXml() writes the SOAP 1.1 envelope of bodyOut, its children in order, with no
 * xsi:type (the one caller sets implicitTypes). parse() reads a reply: the element in its Body
 * becomes bodyIn, a SoapObject whose elements with children are SoapObjects and whose other
 * elements are text.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean implicitTypes;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The single child of the response element, or null when it has none. */
	public Object getResponse() {
		if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
			return ((SoapObject) bodyIn).getProperty(0);
		}
		return null;
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(escape(ENV11))
				.append("\" xmlns:xsd=\"").append(escape(xsd))
				.append("\" xmlns:xsi=\"").append(escape(xsi)).append("\"><soapenv:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject o = (SoapObject) bodyOut;
			writeElement(sb, o.namespace, o.name, o, new HashMap<String, String>(), new int[1]);
		}
		return sb.append("</soapenv:Body></soapenv:Envelope>").toString();
	}

	private void writeElement(StringBuilder sb, String ns, String name, Object value,
			Map<String, String> scope, int[] prefixes) {
		String tag = name;
		String declare = "";
		if (ns != null && ns.length() > 0) {
			String prefix = scope.get(ns);
			if (prefix == null) {
				prefix = "n" + prefixes[0]++;
				scope = new HashMap<String, String>(scope);
				scope.put(ns, prefix);
				declare = " xmlns:" + prefix + "=\"" + escape(ns) + "\"";
			}
			tag = prefix + ":" + name;
		}
		sb.append('<').append(tag).append(declare);
		if (value == null) {
			sb.append(" xsi:nil=\"true\"/>");
			return;
		}
		if (value instanceof SoapObject) {
			sb.append('>');
			for (PropertyInfo p : ((SoapObject) value).properties) {
				writeElement(sb, p.namespace, p.name, p.value, scope, prefixes);
			}
		} else {
			sb.append('>').append(escape(value.toString()));
		}
		sb.append("</").append(tag).append('>');
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser p = Xml.newPullParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(in, null);
		while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body in the reply");
			}
		}
		bodyIn = null;
		if (p.nextTag() != XmlPullParser.START_TAG) {
			return; // empty Body
		}
		String ns = p.getNamespace(), name = p.getName();
		Object body = readElement(p);
		bodyIn = body instanceof SoapObject ? (SoapObject) body : new SoapObject(ns, name);
	}

	/** At an element's start: its SoapObject if it has child elements, else its text. */
	private Object readElement(XmlPullParser p) throws IOException, XmlPullParserException {
		String ns = p.getNamespace(), name = p.getName();
		boolean nil = "true".equals(p.getAttributeValue(xsi, "nil"));
		SoapObject o = null;
		StringBuilder text = new StringBuilder();
		while (true) {
			int ev = p.next();
			if (ev == XmlPullParser.START_TAG) {
				if (o == null) {
					o = new SoapObject(ns, name);
				}
				String cns = p.getNamespace(), cname = p.getName();
				o.add(cns.length() == 0 ? null : cns, cname, readElement(p));
			} else if (ev == XmlPullParser.TEXT) {
				text.append(p.getText());
			} else if (ev == XmlPullParser.END_TAG) {
				break;
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("reply ends inside <" + name + ">");
			}
		}
		return o != null ? o : nil ? null : text.toString();
	}
}
