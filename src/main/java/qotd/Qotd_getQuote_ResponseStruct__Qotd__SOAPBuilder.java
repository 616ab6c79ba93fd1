/*
 * Completes a response struct whose result member could not be deserialized at once. The
 * deserialization framework keeps this builder together with the member index and later passes the
 * finished value to setMember. setMember writes that value into the struct given through
 * setInstance. Only member index 0, the result string, is known.
 */
package qotd;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

public class Qotd_getQuote_ResponseStruct__Qotd__SOAPBuilder implements SOAPInstanceBuilder {
    private Qotd_getQuote_ResponseStruct _instance;
    private String result;

    // ********** Static Final Members ****************************************


    private static final int myRESULT_INDEX = 0;

                public void setResult(String obj) {
                    result = obj;
                }

    /**
     * Index 0 reports that it gates initialization and requires creation; any other index throws
     * IllegalArgumentException.
     */
    public int memberGateType(int memberIndex) {
        switch (memberIndex) {
            case myRESULT_INDEX:
                return GATES_INITIALIZATION | REQUIRES_CREATION;
        }
        throw new IllegalArgumentException();
    }

    public void construct() {

    }
    
    /**
     * setInstance must have been called first, or _instance is null. Runtime exceptions pass
     * through unchanged, and checked ones are wrapped in DeserializationException.
     */
    public void setMember(int memberIndex, Object memberValue) {
        try {
        switch (memberIndex) {

            case myRESULT_INDEX:
                _instance.setResult((String)(memberValue));
                break;
            default:
                throw new IllegalArgumentException();
        }
        } catch(RuntimeException e) {
            throw e;
        } catch (Exception  e) {
            throw new DeserializationException(new LocalizableExceptionAdapter(e));
        }
    }

    public void initialize() {
    }
    
    public void setInstance(Object _instance) {
        this._instance = (Qotd_getQuote_ResponseStruct)_instance;
    }

    public Object getInstance() {
        return _instance;
    }
}
