/*
 * Reads and writes the getQuoteResponse element, whose one child is the result string. The nested
 * string serializer is fetched from the registry in initialize, so initialize must run before any
 * serialize or deserialize call. When the result value is not yet complete during deserialization,
 * the struct is registered with a builder. The pending deserialization state is then returned
 * instead of the struct.
 */
package qotd;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class Qotd_getQuote_ResponseStruct__Qotd__SOAPSerializer
    extends ObjectSerializerBase implements Initializable {

    public Qotd_getQuote_ResponseStruct__Qotd__SOAPSerializer(
        QName type,
        boolean encodeType,
        boolean isNullable,
        String encodingStyle)
    {
        super(type, encodeType, isNullable, encodingStyle);
    }

    // ************************************************************
    // Initializable methods
    // ************************************************************

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        // Looks up the serializer for java.lang.String under the XML Schema string type in the
        // SOAP 1.1 encoding.
        ns2_myns2_string__java_lang_String_String_Serializer =
            (CombinedSerializer)registry.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                String.class,
                ns2_string_TYPE_QNAME);
    }
    
    // ************************************************************
    // end of Initializable methods
    // ************************************************************


    public Object doDeserialize(
        SOAPDeserializationState state, 
        XMLReader reader,
        SOAPDeserializationContext context) throws Exception
    {
	Qotd_getQuote_ResponseStruct myInstance = new Qotd_getQuote_ResponseStruct();
	boolean setInstance = true;
        Qotd_getQuote_ResponseStruct__Qotd__SOAPBuilder builder = null;

        // Moves to the first child or to the closing tag; an empty response element skips the
        // block below and leaves result unset.
        reader.nextElementContent();
        QName elementName = reader.getName();
        if(reader.getState() == XMLReader.START) {
            // The child must be named result with no namespace; any other name throws
            // DeserializationException carrying both the expected and the found names.
            if (!elementName.equals(ns1_result_QNAME)) {
                throw new DeserializationException(
                    "soap.unexpectedElementName",
                    new Object[] { ns1_result_QNAME, elementName });
            } 
            Object resultValue = 
                ns2_myns2_string__java_lang_String_String_Serializer.deserialize(
                    ns1_result_QNAME,
                    reader, 
                    context);
            // A SOAPDeserializationState means the string value is not complete yet. The struct is
            // then tied to that state through a builder at member index 0, and the caller receives
            // the state rather than the struct.
            if (resultValue instanceof SOAPDeserializationState) {
                // this implies that for at least one member, 
                // deserialization is not complete
                setInstance = false;
                if (builder == null) {
                    builder = new Qotd_getQuote_ResponseStruct__Qotd__SOAPBuilder();
                }
		state = registerWithMemberState(
                        myInstance, state, 
                        resultValue, myRESULT_INDEX, 
                        builder);
            } else {
                myInstance.setResult(
                    (String) resultValue);
            }
            // Steps past the result element so the check below finds the response element's end
            // tag; a second child would fail that check.
            reader.nextElementContent();
        }
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

	if (setInstance) {
	    return myInstance;
        } else {
	    return state;
	}
    }


    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception
    {
        Qotd_getQuote_ResponseStruct instance =
            (Qotd_getQuote_ResponseStruct)obj;
        
        
    }

    public void doSerializeInstance(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception
    {
        Qotd_getQuote_ResponseStruct instance =
            (Qotd_getQuote_ResponseStruct)obj;
        
        
        // Writes the result through the nested string serializer as the child element result with
        // no namespace, matching what doDeserialize expects.
        ns2_myns2_string__java_lang_String_String_Serializer.serialize(
            instance.getResult(),
            ns1_result_QNAME,
            null,
            writer,
            context);
    }

    /**
     * Empty override, so this serializer does not check the name of the element it is asked to
     * read.
     */
    protected void verifyName(XMLReader reader, QName name) throws Exception {
    }

    // ********** Static Members **********************************************
        private static final QName ns1_result_QNAME =
            new QName("", "result");
        private static final QName ns2_string_TYPE_QNAME =
            SchemaConstants.QNAME_TYPE_STRING;
        private CombinedSerializer ns2_myns2_string__java_lang_String_String_Serializer;

    // ********** Static Final Members ****************************************
        private static final int myRESULT_INDEX = 0;

}
