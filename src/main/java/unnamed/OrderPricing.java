package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Pricing worksheet of an order: ticket lines, fee lines, summary lines and loyalty lines.
 * 
 */
public class OrderPricing implements Serializable  {
    
    private static final long serialVersionUID = 4092838476710931440L;

	/**
	 * These lists hold PriceLine items; Order casts each element and fails on anything else.
	 */
	protected List ticketLines;
	protected List feeLines;
	/**
	 * Order uses feeLine.maxDiscount as the order total and totalLine.maxDiscount as the display
	 * total when these lines are set.
	 */
	protected PriceLine feeLine;
	protected PriceLine surchargeLine;
	protected PriceLine totalLine;
	protected List loyaltyLines;

    
    /**
     * @return the ticketLines
     */
    public List getTicketLines() {
        return ticketLines;
    }

    /**
     * @param ticketLines the ticketLines to set
     */
    public void setTicketLines(List ticketLines) {
        // Order caches the tickets, claim codes and fee ticket built from these lines. Replacing
        // the lines has no effect there until Order.setWorksheet is called again.
        this.ticketLines = ticketLines;
    }

    /**
     * @return the feeLines
     */
    public List getFeeLines() {
        return feeLines;
    }

    /**
     * @param feeLines the feeLines to set
     */
    public void setFeeLines(List feeLines) {
        this.feeLines = feeLines;
    }

    /**
     * @return the feeLine
     */
    public PriceLine getFeeLine() {
        return feeLine;
    }

    /**
     * @param displayTotalLine the feeLine to set
     */
    public void setFeeLine(PriceLine displayTotalLine) {
        this.feeLine = displayTotalLine;
    }

    /**
     * @return the surchargeLine
     */
    public PriceLine getSurchargeLine() {
        return surchargeLine;
    }

    /**
     * @param surchargeLine the surchargeLine to set
     */
    public void setSurchargeLine(PriceLine surchargeLine) {
        this.surchargeLine = surchargeLine;
    }

    /**
     * @return the totalLine
     */
    public PriceLine getTotalLine() {
        return totalLine;
    }

    /**
     * @param totalLine the totalLine to set
     */
    public void setTotalLine(PriceLine totalLine) {
        this.totalLine = totalLine;
    }

    /**
     * @return the loyaltyLines
     */
    public List getLoyaltyLines() {
        return loyaltyLines;
    }

    /**
     * @param loyaltyLines the loyaltyLines to set
     */
    public void setLoyaltyLines(List loyaltyLines) {
        this.loyaltyLines = loyaltyLines;
    }

}
