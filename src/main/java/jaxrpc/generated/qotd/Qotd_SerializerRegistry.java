/*
 * Builds a type mapping registry for the quote service. It starts from the standard JAX-RPC
 * registry, takes the SOAP 1.1 encoding mapping from it, and registers one serializer for the
 * getQuote request struct and one for its response struct. Each struct serializer is created for
 * its schema type name and wrapped in a ReferenceableSerializerImpl for SOAP 1.1. The wrapper is
 * registered so that the same object serves as both serializer and deserializer. Every call to
 * getRegistry builds a new registry and new serializer objects.
 */
package jaxrpc.generated.qotd;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.soap.SOAPVersion;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import qotd.Qotd_getQuote_RequestStruct;
import qotd.Qotd_getQuote_RequestStruct__Qotd__SOAPSerializer;
import qotd.Qotd_getQuote_ResponseStruct;
import qotd.Qotd_getQuote_ResponseStruct__Qotd__SOAPSerializer;

/**
 * Qotd_SerializerRegistry creates a TypeMappingRegistry and
 * populates it with serializers and deserializers
 * that correspond to XML Schema types.
 *
 */
public class Qotd_SerializerRegistry implements SerializerConstants {

    /**
     * Returns a TypeMappingRegistry populated with serializers/deserializers
     * to support conversion between Java types and XML Schema types defined
     * in the associated wsdl.
     */
    public TypeMappingRegistry getRegistry() {
	TypeMappingRegistry tmr = 
	    BasicService.createStandardTypeMappingRegistry();
	tmr.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
	// Both struct types are registered only into this SOAP 1.1 encoding mapping, not into the
	// other mappings fetched around it.
	TypeMapping tm2 = tmr.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
	tmr.getTypeMapping("");

	QName xmlName;
	CombinedSerializer ser;
	ReferenceableSerializerImpl refSer;
	// ********* Service Types **********

        // ********** Type qotd.Qotd_getQuote_ResponseStruct **********************
	xmlName = new QName("http://nesc.ed.ac.uk/types/Qotd", "getQuoteResponse");
	ser = 
		new Qotd_getQuote_ResponseStruct__Qotd__SOAPSerializer(xmlName, false, true, "http://schemas.xmlsoap.org/soap/encoding/");
	// The wrapper, not the struct serializer itself, is what gets registered under the type name.
	refSer = new ReferenceableSerializerImpl(false, ser, SOAPVersion.SOAP_11);
	registerSerializer(tm2, Qotd_getQuote_ResponseStruct.class, xmlName, refSer);

        // ********** Type qotd.Qotd_getQuote_RequestStruct **********************
	xmlName = new QName("http://nesc.ed.ac.uk/types/Qotd", "getQuote");
	ser = 
		new Qotd_getQuote_RequestStruct__Qotd__SOAPSerializer(xmlName, false, true, "http://schemas.xmlsoap.org/soap/encoding/");
	refSer = new ReferenceableSerializerImpl(false, ser, SOAPVersion.SOAP_11);
	registerSerializer(tm2, Qotd_getQuote_RequestStruct.class, xmlName, refSer);

        return tmr;
    }

    private static void registerSerializer(TypeMapping tm,
        Class javaType, QName xmlType, Serializer ser) {
        // The serializer is cast to Deserializer for the deserializer factory, so an object passed
        // here that does not implement Deserializer fails with ClassCastException.
        tm.register(javaType, xmlType,
	    new SingletonSerializerFactory(ser),  
	    new SingletonDeserializerFactory((Deserializer)ser));
    }

}
