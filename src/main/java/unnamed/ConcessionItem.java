package unnamed;

import java.io.Serializable;

/**
 * Price is a boxed Double and may be null. Fee, taxRate and quantity are primitives that default
 * to 0 when unset. No setter checks its value or range.
 */
public class ConcessionItem implements Serializable {
       
    private static final long SERIAL_VERSION_UID = 7031594670132876771L;

    /**
     * Concession name
     */
	private String name;

    /**
     * Concession code
     */
	private String code;

    /**
     * Price of the concession
     */
	private Double price;
	
    /**
     * Fee associated with the order
     */
	private float fee;

    /**
     * Tax rate
     */
	private float taxRate;

    /**
     * The quantity ordered
     */
	private int quantity;

    /**
     * Concession notes
     */
	private String notes;

    /**
     * Returns the name
     * @return String
     */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name
	 * @param name
	 */
    public void setName(String name) {
		this.name = name;
	}

    /**
     * Returns the code
     * @return string
     */
	public String getCode() {
		return code;
	}

	/**
	 * Sets the code
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	
	/**
	 * Gets the price
	 * @return Double
	 */
    public Double getPrice() {
		return price;
	}

	/**
	 * Sets the price
	 * @param price
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Gets the fee
	 * @return float
	 */
	public float getFee() {
		return fee;
	}
	
	/**
	 * Sets the fee
	 * @param fee
	 */
	public void setFee(float fee) {
		// Fee and tax rate are floats, so values such as 0.1 are stored only approximately.
		this.fee = fee;
	}

	/**
	 * Gets the tax rate
	 * @return float
	 */
	public float getTaxRate() {
		return taxRate;
	}

	/**
	 * Sets the tax rate
	 * @param taxRate
	 */
	public void setTaxRate(float taxRate) {
		this.taxRate = taxRate;
	}
    

    /**
     * Returns the quantity
     * @return int
     */
    public int getQuantity() {
		return quantity;
	}

	
	/**
	 * Sets the quantity
	 * @param quantity
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Gets the notes if any
	 * @return
	 */
	public String getNotes() {
		return notes;
	}

    /**
     * Set the notes if any
     * @param notes
     */
	public void setNotes(String notes) {
		this.notes = notes;
	}

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Tax rate and notes are left out of this text. A null name, code or price prints as
        // "null".
        StringBuffer sb = new StringBuffer();
        sb.append("{Name} ");
        sb.append(name);
        sb.append(" {Code} ");
        sb.append(code);
        sb.append(" {Fee} ");
        sb.append(fee);
        sb.append(" {price} ");
        sb.append(price);
        sb.append(" {quantity} ");
        sb.append(quantity);
        
        return sb.toString();
    }
}
