/*
 * Carries a getQuote response's single string result as a settable bean with a no-argument
 * constructor.
 */
package qotd;

public class Qotd_getQuote_ResponseStruct {
    protected String result;

    public Qotd_getQuote_ResponseStruct() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
