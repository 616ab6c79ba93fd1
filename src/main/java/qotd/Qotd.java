package qotd;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract with one operation, getQuote, which the tie dispatches as opcode 0.
 */
public interface Qotd extends Remote {

    /**
      *A public method to accept a request for a quote
      */
    public String getQuote() throws RemoteException ;

}
