package unnamed;

/**
 * Use to create a line item entry on an order transaction.	
 * 
 */
public class PriceLine {
    
    // Props.
    protected PriceLineType type;
    protected String name;
    protected String code;
    /**
     * Amounts are float here and Order widens them to double, so float rounding of values such as
     * 0.1 carries into the totals.
     */
    protected float price;
    protected int quantity;
    protected float fee;
    /**
     * maxFee and maxSurcharge feed Order.getFeeTicket, which takes the largest of each over the
     * ticket lines and over the fee lines.
     */
    protected float maxFee;
    /**
     * ticketCount is what Order counts for the fee ticket; quantity is what a rebuilt ticket gets.
     */
    protected int ticketCount;
    protected float tax;
    protected float maxSurcharge;
    protected int count;
    protected float discount;
    /**
     * Order treats the maxDiscount of the worksheet fee line and total line as the order total and
     * the display total.
     */
    protected float maxDiscount;
    /**
     * Order reads this field directly. A fee line with a non-null claim code adds it to the
     * order's claim codes.
     */
    protected Promotion claimCode;

    /**
     * Default constructor. 
     */
    public PriceLine() {}

    /**
     * @return the type
     */
    public PriceLineType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(PriceLineType type) {
        this.type = type;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the price
     */
    public float getPrice() {
        return price;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * @return the quantity
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * @return the fee
     */
    public float getFee() {
        return fee;
    }

    /**
     * @param fee the fee to set
     */
    public void setFee(float fee) {
        this.fee = fee;
    }

    /**
     * @return the maxFee
     */
    public float getMaxFee() {
        return maxFee;
    }

    /**
     * @param fee the maxFee to set
     */
    public void setMaxFee(float fee) {
        this.maxFee = fee;
    }
    
    /**
     * @return the ticket count
     */
    public int getTicketCount() {
        return ticketCount;
    }

    /**
     * @param ticketCount the ticket count to set
     */
    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }
    /**
     * @return the tax
     */
    public float getTax() {
        return tax;
    }

    /**
     * @param tax the tax to set
     */
    public void setTax(float tax) {
        this.tax = tax;
    }

    /**
     * @return the maxSurcharge
     */
    public float getMaxSurcharge() {
        return maxSurcharge;
    }

    /**
     * @param maxSurcharge the maxSurcharge to set
     */
    public void setMaxSurcharge(float maxSurcharge) {
        this.maxSurcharge = maxSurcharge;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }
    
    /**
     * @return the discount
     */
    public float getDiscount() {
        return discount;
    }

    /**
     * @param discount the discount to set
     */
    public void setDiscount(float discount) {
        this.discount = discount;
    }

    /**
     * @return the maxDiscount
     */
    public float getMaxDiscount() {
        return maxDiscount;
    }

    /**
     * @param maxDiscount the maxDiscount to set
     */
    public void setMaxDiscount(float maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    /**
     * @return the claimCode
     */
    public Promotion getClaimCode() {
        return claimCode;
    }

    /**
     * @param claimCode the claimCode to set
     */
    public void setClaimCode(Promotion claimCode) {
        this.claimCode = claimCode;
    }
}
