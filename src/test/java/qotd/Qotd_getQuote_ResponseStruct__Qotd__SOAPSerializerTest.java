/*
 * Drives the generated SOAP-encoding deserializer for the getQuote response struct directly,
 * without a server. Each test wraps an XML fragment in a body element that declares the prefixes
 * it uses. It then positions a streaming reader on the response element and deserializes it in a
 * fresh context. The reader and context stay in fields, so a test can keep reading after
 * deserialize returns.
 */
package qotd;

import static org.junit.Assert.assertEquals;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistryImpl;
import com.sun.xml.rpc.encoding.JAXRPCDeserializer;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderFactory;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import jaxrpc.generated.qotd.Qotd_SerializerRegistry;

import org.junit.Test;

public class Qotd_getQuote_ResponseStruct__Qotd__SOAPSerializerTest {

    private static final String ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";
    private static final QName RESPONSE_QNAME = new QName("http://nesc.ed.ac.uk/wsdl/Qotd", "getQuoteResponse");
    private static final String NAMESPACES =
        " xmlns:ans1=\"http://nesc.ed.ac.uk/wsdl/Qotd\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
        + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"";

    private XMLReader reader;
    private SOAPDeserializationContext context;

    private Object deserialize(String body) throws Exception {
        // The deserializer is looked up by the struct's type name in the types namespace, while
        // the element it reads has the same local name in the wsdl namespace.
        JAXRPCDeserializer deserializer = (JAXRPCDeserializer)
            new InternalTypeMappingRegistryImpl(new Qotd_SerializerRegistry().getRegistry())
                .getDeserializer(ENCODING, Qotd_getQuote_ResponseStruct.class,
                    new QName("http://nesc.ed.ac.uk/types/Qotd", "getQuoteResponse"));
        reader = XMLReaderFactory.newInstance().createXMLReader(
            new ByteArrayInputStream(("<body" + NAMESPACES + ">" + body + "</body>").getBytes(StandardCharsets.UTF_8)));
        // The first call moves onto the wrapping body start tag and the second onto
        // getQuoteResponse, where the deserializer begins reading.
        reader.nextElementContent();
        reader.nextElementContent();
        context = new SOAPDeserializationContext();
        context.pushEncodingStyle(ENCODING);
        return deserializer.deserialize(RESPONSE_QNAME, reader, context);
    }

    @Test
    public void readsInlineResult() throws Exception {
        Object result = deserialize(
            "<ans1:getQuoteResponse><result xsi:type=\"xsd:string\">Your quote</result></ans1:getQuoteResponse>");
        assertEquals("Your quote", ((Qotd_getQuote_ResponseStruct) result).getResult());
    }

    @Test
    public void readsMultiRefResultThroughBuilder() throws Exception {
        // Because result only refers to ID1, deserialize cannot fill the struct yet and returns a
        // SOAPDeserializationState instead of it.
        Object result = deserialize(
            "<ans1:getQuoteResponse><result href=\"#ID1\"/></ans1:getQuoteResponse>"
            + "<item id=\"ID1\" xsi:type=\"xsd:string\">Referenced quote</item>");
        // Reading the trailing item resolves the reference, and the post-deserialization action
        // completes the struct, so both must run before getInstance.
        context.deserializeMultiRefObjects(reader);
        context.runPostDeserializationAction();
        Object instance = ((SOAPDeserializationState) result).getInstance();
        assertEquals("Referenced quote", ((Qotd_getQuote_ResponseStruct) instance).getResult());
    }

    /**
     * A member named quote in place of result must make deserialization throw.
     */
    @Test(expected = DeserializationException.class)
    public void refusesMisnamedMember() throws Exception {
        deserialize("<ans1:getQuoteResponse><quote xsi:type=\"xsd:string\">Your quote</quote></ans1:getQuoteResponse>");
    }
}
