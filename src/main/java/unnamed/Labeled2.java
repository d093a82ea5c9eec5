package unnamed;

import java.io.Serializable;

/**
 * Labeled2 associates a human-readable label with some other object.
 */
public interface Labeled2 extends Serializable {

    /**
     *  Label is a human readable label for the associated object.
     * 
     * @return  human readable label 
     */
    public String getLabel();
}
