/*
 * Server-side dispatcher that turns an incoming SOAP request for the quote operation into a call
 * on a Qotd target and writes the reply body. Processing runs in three steps linked by the opcode
 * stored in the request state. peekFirstBodyElement maps the first body element's name to an
 * opcode, readFirstBodyElement deserializes that element into the request body, and processingHook
 * calls the target and sets the response body. The request and response struct serializers are
 * fetched from the inherited internal registry at construction and kept in instance fields. The
 * only operation is getQuote, with opcode 0.
 */
package qotd;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.server.StreamingHandlerState;
import com.sun.xml.rpc.server.TieBase;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.soap.streaming.SOAPProtocolViolationException;
import com.sun.xml.rpc.streaming.XMLReader;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

import jaxrpc.generated.qotd.Qotd_SerializerRegistry;

public class Qotd__Qotd__Tie extends TieBase implements SerializerConstants {

    public Qotd__Qotd__Tie() throws Exception {
        // initialize reads the inherited internalTypeMappingRegistry and fills the two serializer
        // fields that deserialize_getQuote and invoke_getQuote use, so it must run before any
        // request is handled.
        super(new Qotd_SerializerRegistry().getRegistry());
        initialize(internalTypeMappingRegistry);

    }

    private void invoke_getQuote(StreamingHandlerState state) throws Exception {
	Qotd_getQuote_ResponseStruct bean = null;

	// The body value set by deserialize_getQuote is either the finished request struct or, if its
	// deserialization was not complete, a SOAPDeserializationState holding the instance.
	Object obj_getQuote = state.getRequest().getBody().getValue();
	Qotd_getQuote_RequestStruct request;

        if (obj_getQuote instanceof SOAPDeserializationState) {
	    request = (Qotd_getQuote_RequestStruct) ((SOAPDeserializationState)obj_getQuote).getInstance();
        } else {
	    request = (Qotd_getQuote_RequestStruct) obj_getQuote;
        }
        
	// A SOAPFaultException from the target becomes a SOAP Fault body with the failure flag set;
	// any other exception propagates out of this method unchanged.
	try {
	    String result = ((Qotd) (getTarget())).getQuote();

	    bean = new Qotd_getQuote_ResponseStruct();
	    bean.setResult(result);
	} catch(SOAPFaultException ex) {
            SOAPFaultInfo savedFault = new SOAPFaultInfo(ex.getFaultCode(), ex.getFaultString(), ex.getFaultActor(), ex.getDetail());

            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            bodyBlock.setValue(savedFault);
            bodyBlock.setSerializer(new SOAPFaultInfoSerializer(false, ex.getDetail() == null));

            // The fault body replaces the normal reply, and the method returns before the
            // getQuoteResponse body is built.
            state.getResponse().setBody(bodyBlock);
            state.getResponse().setFailure(true);
            return;
	}

        // The reply element uses the WSDL-namespace name getQuoteResponse, while its content is
        // written by the response struct serializer fetched under the types-namespace name.
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getQuote_getQuoteResponse_QNAME);

        bodyBlock.setValue(bean);
        bodyBlock.setSerializer(ns2_myQotd_getQuote_ResponseStruct__Qotd__SOAPSerializer);

        state.getResponse().setBody(bodyBlock);
    }

    /**
    * Determines the operation from the name of the first body element
    * and stores its opcode in the request.
    */
    protected void peekFirstBodyElement(XMLReader reader, SOAPDeserializationContext context, StreamingHandlerState state) throws Exception {
        // Any first body element other than getQuote in the WSDL namespace is rejected with a
        // protocol violation carrying that element's name, and no opcode is set.
        if (reader.getName().equals(ns1_getQuote_getQuote_QNAME)) {
            state.getRequest().setOperationCode(getQuote_OPCODE);
            return;
        } else {
            throw new SOAPProtocolViolationException("soap.operation.unrecognized", reader.getName().toString());
        }
    }
    /**
    * Deserialize the first body element, and store it in the request.
    */
    protected void readFirstBodyElement(XMLReader reader, SOAPDeserializationContext context, StreamingHandlerState state) throws Exception {
        // Relies on the opcode stored by peekFirstBodyElement, so that method must run first for
        // the same state.
        switch(state.getRequest().getOperationCode()) {
                case getQuote_OPCODE:
		     deserialize_getQuote(reader, context, state);
		     break;

            default:
                // We checked for the valid opcode in peekFirstBodyElement(), 
                // so we should never get here.
                throw new SOAPProtocolViolationException("soap.operation.unrecognized",
                                                       Integer.toString(state.getRequest().getOperationCode()));
        }
    }

    private void deserialize_getQuote(final XMLReader reader, final SOAPDeserializationContext context, StreamingHandlerState state) throws Exception {
        // Reads the getQuote element through the request struct serializer; the result may be a
        // completed struct or a deserialization state, and invoke_getQuote handles both.
        Object bean = ns2_myQotd_getQuote_RequestStruct__Qotd__SOAPSerializer.deserialize(ns1_getQuote_getQuote_QNAME,
                            reader,
                            context);

        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getQuote_getQuote_QNAME);
	bodyBlock.setValue(bean);
	state.getRequest().setBody(bodyBlock);

    }

    /**
    * Invokes the operation selected by the request's opcode.
    */
    protected void processingHook(StreamingHandlerState state) throws Exception {

        // Uses the same opcode as readFirstBodyElement; for getQuote this invokes the target and
        // sets the response body.
        switch(state.getRequest().getOperationCode()) {
                case getQuote_OPCODE:
		     invoke_getQuote(state);
		     break;

	       default:
                // We checked for the valid opcode in peekFirstBodyElement(), 
                // so we should never get here.
                throw new SOAPProtocolViolationException("soap.operation.unrecognized",
                                                       Integer.toString(state.getRequest().getOperationCode()));
        }
    }
    public String getDefaultEnvelopeEncodingStyle() { return "http://schemas.xmlsoap.org/soap/encoding/"; }

    public String getImplicitEnvelopeEncodingStyle() { return ""; }

    @Override
    public int getOpcodeForFirstBodyElementName(QName firstBodyElementName) {
        // A missing element name maps to NO_OPERATION; names this class does not know are left to
        // the superclass.
        if (firstBodyElementName == null) {
            return InternalSOAPMessage.NO_OPERATION;
        }
        
        if (firstBodyElementName.equals(ns1_getQuote_getQuote_QNAME)) {
            return getQuote_OPCODE;
        }
        return super.getOpcodeForFirstBodyElementName(firstBodyElementName);
    }

    private Method internalGetMethodForOpcode(int methodOpcode)
        throws ClassNotFoundException, NoSuchMethodException {
        Method method = null;
        // Any opcode other than getQuote_OPCODE leaves method null; for opcode 0 it looks up the
        // no-argument getQuote on the Qotd interface by reflection.
        switch (methodOpcode) {
            case getQuote_OPCODE: {
                Class[] args = { };
                method = Qotd.class.getMethod("getQuote", args);
                break;
            }
        }
        return method;
    }

    /**
     * Cache of reflected methods indexed by opcode; its single slot matches the one operation.
     */
    private Method methodMap[] = new Method[1];

    public Method getMethodForOpcode(int methodOpcode)
        throws ClassNotFoundException, NoSuchMethodException {
        // Make sure the opcode is valid
        if (methodOpcode <= InternalSOAPMessage.NO_OPERATION) {
            return null;
        }
        
        // Together with the check above, this lets through only opcodes below 1 and above
        // NO_OPERATION, which keeps the index inside the one-slot methodMap.
        if (methodOpcode >= 1) { 
            return null; 
        }

        // Attempt to retrieve the method from the methodMap instance
        if (methodMap[methodOpcode] == null) {
            methodMap[methodOpcode] = internalGetMethodForOpcode(methodOpcode);
        }
        return methodMap[methodOpcode];
    }

    protected String[] getNamespaceDeclarations() {
        return myNamespace_declarations;
    }

    public QName[] getUnderstoodHeaders() {

        return understoodHeaderNames;
    }

    private void initialize(InternalTypeMappingRegistry registry) throws Exception {
        ns2_myQotd_getQuote_RequestStruct__Qotd__SOAPSerializer =
            (CombinedSerializer)registry.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                Qotd_getQuote_RequestStruct.class,
                ns2_getQuote_TYPE_QNAME);
        ns2_myQotd_getQuote_ResponseStruct__Qotd__SOAPSerializer =
            (CombinedSerializer)registry.getSerializer(
                "http://schemas.xmlsoap.org/soap/encoding/",
                Qotd_getQuote_ResponseStruct.class,
                ns2_getQuoteResponse_TYPE_QNAME);
    }

    // ********** Static members **********************************************

    private static final QName portName =
        new QName("http://nesc.ed.ac.uk/wsdl/Qotd", "Qotd");
    private static final int getQuote_OPCODE = 0;
    private static final QName ns1_getQuote_getQuote_QNAME = new QName("http://nesc.ed.ac.uk/wsdl/Qotd", "getQuote");
    private static final QName ns2_getQuote_TYPE_QNAME = new QName("http://nesc.ed.ac.uk/types/Qotd", "getQuote");
    private CombinedSerializer ns2_myQotd_getQuote_RequestStruct__Qotd__SOAPSerializer;
    private static final QName ns1_getQuote_getQuoteResponse_QNAME = new QName("http://nesc.ed.ac.uk/wsdl/Qotd", "getQuoteResponse");
    private static final QName ns2_getQuoteResponse_TYPE_QNAME = new QName("http://nesc.ed.ac.uk/types/Qotd", "getQuoteResponse");
    private CombinedSerializer ns2_myQotd_getQuote_ResponseStruct__Qotd__SOAPSerializer;

    /**
     * Holds a prefix followed by its namespace URI: ns0 is bound to the types namespace of the
     * request and response structs.
     */
    private static final String[] myNamespace_declarations = {"ns0", "http://nesc.ed.ac.uk/types/Qotd",
    };
    /**
     * Empty, so this tie declares no SOAP header as understood.
     */
    private static final QName[] understoodHeaderNames = {
    };

}
