package fensarix.dif;

import fensarix.database.FDBException;

/**
 * An <code>FDBUnknownIDException</code> is thrown when an ID is
 * passed into a method which acts on the database.  The ID value 
 * was not found.
 */
public final class FDBUnknownIDException extends FDBException{
    private String id;
    protected FDBUnknownIDException(String id, String strMessage){
        // Both constructors pass error code 3 to FDBException. They are protected in a final
        // class, so only this package creates the exception.
        super(3,strMessage);
        this.id=id;
    }
    
    /**
     * Gets the ID that is unknown.
     * 
     * @return the ID that caused the exception to be thrown
     */
    public String getUnknownID(){
        return id;
    }
    
    protected FDBUnknownIDException(String id){
        // The message is idNotFound followed by the ID in double quotes and a period.
        super(3,ErrorMessages.idNotFound+"\""+id+"\".");
        this.id=id;
    }
}
