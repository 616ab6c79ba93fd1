/*
 * Request bean for getQuote; it has no fields because the operation takes no arguments.
 */
package qotd;

public class Qotd_getQuote_RequestStruct {

    public Qotd_getQuote_RequestStruct() {
    }
}
