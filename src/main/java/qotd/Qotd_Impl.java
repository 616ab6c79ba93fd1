/*
 * Serves a fixed quote held in a static field, the same string on every call.
 */
package qotd;

public class Qotd_Impl implements Qotd {

    private static String quote = "Your quote";


    public String getQuote() {
        return quote;
    }
}
