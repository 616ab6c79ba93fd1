/*
 * Runs the web application under src/main/webapp in an embedded Jetty server and checks its SOAP
 * endpoint end to end. The server starts once before all tests and stops after them. Each test
 * posts a hand-built RPC-encoded envelope to /qotd through post, then searches the raw response
 * text for the expected result or fault.
 */
package qotd;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class Qotd__Qotd__TieTest {

    private static Server server;
    private static URL endpoint;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port, so the real port can only be read
        // from the connector after start.
        server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        endpoint = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/qotd");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static String post(String operation) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // The SOAPAction header is an empty quoted string, so the operation is named only by the
        // body element.
        connection.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " env:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><env:Body>"
                + "<ns0:" + operation + " xmlns:ns0=\"http://nesc.ed.ac.uk/wsdl/Qotd\"/>"
                + "</env:Body></env:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream when the status is 400 or above, so faults
        // are read from the error stream instead.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void getQuoteReturnsTheQuote() throws Exception {
        String response = post("getQuote");
        assertTrue(response, response.contains("getQuoteResponse"));
        // The expected text comes from a direct Qotd_Impl call and must be the exact content of a
        // result element.
        assertTrue(response, response.contains(">" + new Qotd_Impl().getQuote() + "</result>"));
    }

    @Test
    public void unknownOperationIsAFault() throws Exception {
        String response = post("getJoke");
        assertTrue(response, response.contains("<faultcode>env:Client</faultcode>"));
        assertTrue(response, response.contains("unrecognized operation"));
    }
}
