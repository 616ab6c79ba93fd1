/*
 * Serializer for the getQuote request element, which has no child content. Deserializing yields a
 * new empty request struct once the element is found to close right away. Serializing writes no
 * attributes or content of its own. Its initialize method does nothing, since the struct has no
 * members that need other serializers.
 */
package qotd;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class Qotd_getQuote_RequestStruct__Qotd__SOAPSerializer
    extends ObjectSerializerBase implements Initializable {

    public Qotd_getQuote_RequestStruct__Qotd__SOAPSerializer(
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
    }
    
    // ************************************************************
    // end of Initializable methods
    // ************************************************************


    public Object doDeserialize(
        SOAPDeserializationState state, 
        XMLReader reader,
        SOAPDeserializationContext context) throws Exception
    {
	// setInstance never becomes false here, so the method always returns the new struct and never
	// the deserialization state.
	Qotd_getQuote_RequestStruct myInstance = new Qotd_getQuote_RequestStruct();
	boolean setInstance = true;

        // Moves past the start tag and requires the end tag next, so any child element inside the
        // request makes verifyReaderState fail.
        reader.nextElementContent();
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
        // The cast checks the argument type: an object that is not a request struct throws
        // ClassCastException, and nothing is written.
        Qotd_getQuote_RequestStruct instance =
            (Qotd_getQuote_RequestStruct)obj;
        
        
    }

    public void doSerializeInstance(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception
    {
        Qotd_getQuote_RequestStruct instance =
            (Qotd_getQuote_RequestStruct)obj;
        
        

    }
}
