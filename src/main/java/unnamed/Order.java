package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the state of a ticket purchase for a single performance: tickets, claim codes,
 * payment details, pricing worksheet and confirmation details.
 */
public class Order implements Serializable {

	/**
	 * Fixed so that serialized orders stay readable while the fields stay compatible. Change it
	 * only when older serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 97820560598506531L;
	private static String	  TICKET_FORMAT = "quantity: %d,name:%s,price:%.2f,code:%s";
	
	/**
	 * A List of Promotion claim codes applied to this order.
	 */
	private List 		claimCodes;

	/**
	 * A String, the e-mail address the confirmation is sent to.
	 */
	private String 		confirmationEmail;
	
	/**
	 * A String.
	 */
	private String 		confirmationNumber;

	/**
	 * A CreditCard, see CreditCard documentation for details.
	 */
	private CreditCard 	creditCard;

	/**
	 * A Customer.
	 */
	private Customer 	customer;
	
	/**
	 * A fake ticket, price is in convenience charge.
	 */
	private ConcessionItem 	feeTicket;

	/**
	 * A boolean.
	 */
	private boolean 	isCvvRequired;

	/**
	 * A boolean.
	 */
	private boolean 	isGuestCheckout;
	
	/**
	 * A boolean.
	 */
	private boolean     isSuccessful;
	
	/**
	 * A List.
	 */
	private List 		loyaltyCards;
	
	/**
	 * A String.
	 */
	private String 		redemptionCode;

	/**
	 * A String.
	 */
	private String 		redemptionInstructions;
	
	/**
	 * Limited ticket quantities.
	 */
	private List		ticketsAvailable;

	/**
	 * A double.
	 */
	private double 		total;
	
	/**
	 * A double, the balance left to be paid by credit card. 
	 */
	private double 		totalRemaining;
	
	/**
	 * A int, total ticket quantity.
	 */
	private  int		totalTicketQuantity;
	
	/**
	 * A String.
	 */
	private String		transactionId;

	/**
	 * A String.
	 */
	private String		transactionIdEncrypted;
	
	private boolean     updateOnlineCreditCard;
	
	/**
	 * The pricing worksheet of this order; when set, tickets, claim codes and the fee ticket are derived from it.
	 */
	private OrderPricing worksheet;

	private Map attributes;
	
    /**
     * These hold the last sums from getTicketsTotal and getSurchargeTotal. Those methods update
     * them only when the ticket list is not empty; otherwise the value last set by the setters
     * stays.
     */
    protected double ticketsTotal;
    protected double surchargeTotal;
    protected double charged;
    
    /**
     * A Date.
     */
	private Date 		purchaseDate;

	protected final String 	orderType = "ORDER";
	
	/**
	 * A List.
	 */
	private List 		tickets;

	/**
	 * A KeyValue2.
	 */
    private KeyValue2      mobileBarcode = null;

	/**
	 * A String.
	 */
	private String claimNote = "";

	/**
	 * A String.
	 */
	private String pickupNote = "";
	
	/**
	 * A Performance.
	 */
	private Performance 	performance;

	/**
     * Default Constructor.
     */
    public Order() {
        // These defaults must be non-null because toString dereferences creditCard, customer,
        // purchaseDate and tickets without checks.
        performance = new Performance();
        creditCard = new CreditCard("","");
        customer = new Customer();
        try{
        	// Starts at the epoch, millisecond 0, until setPurchaseDate supplies the real date.
        	purchaseDate = new Date(0);
        }catch(Exception ex){
            Log2.log("Marquee", "Nasty Exception in the order object creation"+ex.getMessage());
        }
        // This is an empty list rather than null, so getTickets does not rebuild from a worksheet
        // until clearTickets or setWorksheet sets it to null.
        tickets = new ArrayList();
    }

    
    /**
     * Adds or updates a ticket with the given quantity, or removes it when the quantity is not positive.
     * @param ticket
     * @param quantityPostion
     */
    public void addTicketAt(ConcessionItem ticket, int quantityPostion) {

        // A null ticket is ignored. A quantity of 1 or more adds or replaces the ticket; 0 or
        // below sets its quantity to 0 and removes it.
        if (null != ticket) {

            // Drop the worksheet, tickets are now edited directly.
        	List tickets = getTickets();
        	// From here on getTotal, getTickets and getDisplayTotal stop reading the worksheet.
        	// The local copy keeps the current list, which may itself have been built from the
        	// worksheet lines.
        	this.worksheet = null;
            this.tickets = tickets;

            // Ensure ticket list exists.
            if (null == this.tickets) {
                this.tickets = new ArrayList( 1 );
            }

            // Add or remove ticket.
            if (quantityPostion > 0) {
                // The pattern here accounts for a case where a ticket exists, but it's quantity has been zeroed out.
                ticket.setQuantity(quantityPostion);
                // indexOf and remove match by ConcessionItem.equals. An equal ticket already in
                // the list is replaced in place and keeps its position instead of being added
                // twice.
                int index = this.tickets.indexOf(ticket);
                if (index >= 0) {
                    this.tickets.set(index, ticket);
                }
                else {
                    this.tickets.add(ticket);
                }
            }
            else {
                // User has indicated they want to remove this ticket type, so zero out the ticket.
                ticket.setQuantity(0);
                // Removes only the first equal entry. A ticket not in the list leaves the list
                // unchanged, but the caller's object still has its quantity set to 0.
                this.tickets.remove(ticket);
            }
        }
    }
    
    public double getCharged() { return charged; }

	/**
	 * @return the claimCodes
	 */
	public List getClaimCodes() {
		// Built once and cached; setWorksheet resets it to null so it is rebuilt from the new fee
		// lines. Without a worksheet an empty, mutable list is cached, and additions made by
		// callers persist in it.
		if (null == claimCodes) {
			if (null == worksheet) {
				claimCodes = new ArrayList();
			}
			else {
				claimCodes = new ArrayList( GeneralUtils.sizeOf( worksheet.getFeeLines() ) );
				if (false == GeneralUtils.isEmpty( worksheet.getFeeLines() )) {
					Iterator i = worksheet.getFeeLines().iterator();
					while (i.hasNext()) {
						PriceLine feeRow = (PriceLine)i.next();
						// Fee lines without a claim code add nothing, so this list can be shorter
						// than the fee lines.
						if (feeRow.claimCode != null) {
							claimCodes.add( feeRow.claimCode );
						}
					}
				}
			}
		}
		return claimCodes;
	}

	
	public String getConfirmationEmail() {

		// The customer's email is taken only when it validates, and it is then cached. A later
		// change to the customer's email is not seen.
		if (null == confirmationEmail && null != customer && Validator.isEmail(customer.getEmail())) {
			confirmationEmail = customer.getEmail();
		}

		return confirmationEmail;
	}

	public String getConfirmationNumber() { return confirmationNumber; }
	
	public CreditCard getCreditCard() { return creditCard; }

	/**
	 * Sums fee times quantity, not price: fees of 1.50 × 2 and 2.00 × 1 give 5.00. With no tickets
	 * it returns 0 and leaves ticketsTotal unchanged.
	 */
	public double getTicketsTotal() {
        double total = 0;
        List orderTickets = tickets;
        if ( false == GeneralUtils.isEmpty( orderTickets ) ) 
        {
            for ( ConcessionItem tixt : (List<ConcessionItem>) orderTickets ) 
            {
                total += tixt.getFee() * tixt.getQuantity();
            }
            ticketsTotal = total;
        }
        return total;
    }



	
	/**
	 * Built once and cached until setWorksheet resets it.
	 */
	public ConcessionItem getFeeTicket() {
		if (null == feeTicket) {

			// Synthesized ticket holding the convenience charge totals.
			feeTicket = new ConcessionItem();
			feeTicket.setName( "Convenience Charge" );
			
			if (null == worksheet) {
				// The quantity is summed over all tickets, but fee and surcharge are taken from
				// the last ticket in the list. For example, quantities 2 and 1, with the last
				// ticket at fee 2.00 and tax rate 0.50, give quantity 3 at price 2.50.
				int ticketCount = 0;
				double ticketFee = 0.0;
				double ticketSurcharge = 0.0;
				
				// Calculate totals from tickets.
				if (false == GeneralUtils.isEmpty( tickets )) {
					Iterator i = tickets.iterator();
					while (i.hasNext()) {
						ConcessionItem ticket = (ConcessionItem)i.next();
						ticketCount += ticket.getQuantity();
						ticketFee = ticket.getFee();
						ticketSurcharge = ticket.getTaxRate();
					}	
				}

				feeTicket.setPrice( ticketFee + ticketSurcharge );
				feeTicket.setQuantity( ticketCount );
			}
			else {
				int tickets = 0;
				int fees = 0;
				
				double feeSum = 0.0;
				double feex = 0.0;
				double surchargeSum = 0.0;
				double surchargex = 0.0;
				
				// Total tickets.
				if (false == GeneralUtils.isEmpty( worksheet.getTicketLines() )) {
					Iterator i = worksheet.getTicketLines().iterator();
					while (i.hasNext()) {
						PriceLine priceLine = (PriceLine)i.next();
						
						tickets += priceLine.getTicketCount();

						// Largest fee and surcharge over the ticket lines.
						feex = Math.max( feex, priceLine.getMaxFee() );
						surchargex = Math.max( surchargex, priceLine.getMaxSurcharge() );
					}
				}
				
				// Total fees.
				if (false == GeneralUtils.isEmpty( worksheet.getFeeLines() )) {
					Iterator i = worksheet.getFeeLines().iterator();
					while (i.hasNext()) {
						PriceLine priceLine = (PriceLine)i.next();
						fees += priceLine.getTicketCount();
						
						// Largest fee and surcharge over the fee lines.
						feeSum = Math.max( feeSum, priceLine.getMaxFee() );
						surchargeSum = Math.max( surchargeSum, priceLine.getMaxSurcharge() );
					}
				}
				
				// The larger of the ticket line and fee line charges.
				double amount = Math.max( ( surchargex + feex ), ( feeSum + surchargeSum ) );
				feeTicket.setPrice( amount );
				
				// Ticket line count less fee line count.
				feeTicket.setQuantity( tickets - fees );
			}
		}
		return feeTicket;
	}
	
	/**
	 * Whether the ordered has been assigned confirmation properties.
	 */
	public boolean hasConfirmationInfo() {
		// Both the transaction id and the confirmation number must be non-blank; either one alone
		// is not enough.
		return ( false == GeneralUtils.isBlank( transactionId ) ) && ( false == GeneralUtils.isBlank(confirmationNumber) );
	}

	
	public List getLoyaltyCards() { return loyaltyCards; }
	
	public KeyValue2 getMobileBarcode() { return mobileBarcode; }
	
	public Performance getPerformance() { return performance; }
	
	public Date getPurchaseDate() { return purchaseDate; }
	
	public String getRedemptionCode() { return redemptionCode; }

	public String getConfirmationMessage() {

		// Process.

		String theaterName = "UNKNOWN";
		// Falls back to "UNKNOWN" when there is no performance or theater. A theater with a null
		// name puts "null" into the text.
		if ((null != performance) && (null != performance.getTheater())) {
			theaterName = performance.getTheater().getName();
		}

		String message;

		// The confirmation-number text is used when the redemption code equals
		// AppConfig.UnsetValue. The other text names the card type, so creditCard must not be null
		// on that path.
		if (true == GeneralUtils.equalsTrimmed( redemptionCode, AppConfig.UnsetValue )) {
			message = String.format( "Okay, you're all set! Your tickets are waiting for you at %s.\n\nTo pick up your tickets, you will need your confirmation number, which is %s. Please write this number down.", theaterName, confirmationNumber);
		}
		else {
			message = String.format( "Okay, you\ufffdre all set! Bring your %s card to %s to pick up your tickets.\n\nYou can pick up your tickets at the box office, or at some theaters, at the kiosks near the box office.", CreditCard.typeName( creditCard.getType() ), theaterName );
		}

		return message;
	}
	
    /**
     * Sums tax rate times quantity: 0.50 × 2 plus 0.25 × 1 gives 1.25. With no tickets it returns
     * 0 and leaves surchargeTotal unchanged.
     */
    public double getSurchargeTotal() {
        double total = 0;
        List orderTickets = tickets;
        if ( false == GeneralUtils.isEmpty( orderTickets ) ) 
        {
            for ( ConcessionItem tixt : (List<ConcessionItem>) orderTickets ) 
            {
                total += tixt.getTaxRate() * tixt.getQuantity();
            }
            surchargeTotal = total;
        }
        return total;
    }
	
	/**
	 * Getter method for the tickets variable. When no tickets are set, they are built from the worksheet ticket lines.
	 * @return List
	 */
	public List getTickets() {

		// The list is rebuilt only when tickets is null and a worksheet is set; with neither, null
		// is returned. The built list is cached, so later edits to the worksheet lines are not
		// seen until setWorksheet is called again.
		if (null == tickets && null != worksheet) {
			tickets = new ArrayList( GeneralUtils.sizeOf( worksheet.getTicketLines() ) );
			if (false == GeneralUtils.isEmpty( worksheet.getTicketLines() )) {
				Iterator i = worksheet.getTicketLines().iterator();
				while (i.hasNext()) {
					PriceLine ticketRow = (PriceLine)i.next();

					// Translate priceline to ordered ticket.
					ConcessionItem ticket = new ConcessionItem();
					ticket.setName( ticketRow.getCode() );
					ticket.setCode( ticketRow.getName() );
					ticket.setPrice( Double.valueOf( ticketRow.getPrice() ) );
					ticket.setFee( ticketRow.getMaxFee() );
					ticket.setTaxRate( ticketRow.getMaxSurcharge() );
					ticket.setQuantity( ticketRow.getQuantity() );

					tickets.add( ticket );
				}
			}
		}

		return tickets;
	}

	/**
	 * @return the ticketsAvailable
	 */
	public List getTicketsAvailable() {
		return ticketsAvailable;
	}
	
	/**
	 * Getter method for the total variable. Uses the worksheet fee line when present, 
	 * otherwise sums price, fee and tax rate times quantity over the tickets.
	 * @return the order total
	 */
	public double getTotal() {

		// A worksheet fee line takes precedence, and its maxDiscount is the total. Otherwise the
		// tickets are summed. The stored total is returned only when the ticket list is empty or
		// null.
		double orderTotal = total;
        if ( ( null != worksheet ) && ( null != worksheet.getFeeLine() ))
        {
        	orderTotal = worksheet.getFeeLine().getMaxDiscount();
        }
        else
        {
        	List orderTickets = tickets;
        	if ( false == GeneralUtils.isEmpty( orderTickets ))
        	{
        		orderTotal = 0.0;
        		for ( ConcessionItem tixt : (List<ConcessionItem>) orderTickets )
        		{
    			    // Example: price 10.00, fee 1.50 and tax rate 0.50 for 2 tickets give 24.00.
    			    orderTotal += ( tixt.getPrice() + tixt.getFee() + tixt.getTaxRate() ) * tixt.getQuantity();
        		}
        	}
        }

		return orderTotal;
	}
	
    public double getRemainingBalance() {
        // Claim discounts are summed as a float before being subtracted from the double total.
        float totalClaims = 0;

        // Uses the getter rather than the field, so the list exists and codes from the worksheet
        // fee lines are counted. Example: a total of 24.00 less claims of 5.00 leaves 19.00.
        List ticketAmounts = getClaimCodes();
        for (Iterator it = ticketAmounts.iterator(); it.hasNext();) 
        {
            Promotion claimObject = (Promotion)it.next();
            totalClaims += claimObject.getDiscount();

        }
        return getTotal() - totalClaims;
    }    
    
	/**
	 * The display total, taken from the worksheet total line when present, otherwise the order total.
	 * 
	 * @return the displayTotal. 
	 */
	public double getDisplayTotal() {
		// The worksheet total line wins; without one this equals getTotal.
		return ((null != worksheet) && (null != worksheet.getTotalLine())) ? worksheet.getTotalLine().getMaxDiscount() : getTotal();
	}	
	
	/**
	 * Getter method for the totalTiketQuantity variable. The quantities of the tickets are added up when tickets exist.
	 * @return int
	 */
	public int getTotalTicketQuantity() {
		
		// Initialize.
		int total = totalTicketQuantity;

		// Process.
		List temp = this.tickets;
		// Tickets with quantity 0 or below are skipped. The stored totalTicketQuantity is used
		// only when the ticket list is empty or null.
		if (false == GeneralUtils.isEmpty( temp )) {
			total = 0;
			Iterator i = temp.iterator();
			while (i.hasNext()) {
				ConcessionItem curr = (ConcessionItem)i.next();
				if (curr.getQuantity() > 0) {
					total += curr.getQuantity();
				}
			}
		}
		
		return total;
	}
	
	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * @return the transactionIdEncrypted
	 */
	public String getTransactionIdEncrypted() {
		return transactionIdEncrypted;
	}

    /**
     * @return the worksheet
     */
    public OrderPricing getWorksheet() {
        return worksheet;
    }

	/**
	 * @return the isGuestCheckout
	 */
	public boolean isGuestCheckout() {
		return isGuestCheckout;
	}
		
	/**
	 * @return the isSuccessful
	 */
	public boolean isSuccessful() {
		return isSuccessful;
	}

    /**
     * Whether user would like to update her online credit card details with this transaction. 
     *
     * @return the updateOnlineCreditCard
     */
	public boolean isUpdateOnlineCreditCard() {
		return updateOnlineCreditCard;
	}

	/**
	 * Set to null rather than empty, so the next getTickets rebuilds from the worksheet if one is
	 * set and returns null if not.
	 */
	public void clearTickets() { tickets = null; }
	
    public void setCharged(double value) { charged = value; }

	/**
	 * Setter method for the confirmationEmail variable.
	 * @param value - String
	 */
	public void setConfirmationEmail(String value) {
		confirmationEmail = value;
	}

	/**
	 * Setter method for the confirmationNumber variable.
	 * @param value - String
	 */
	public void setConfirmationNumber(String value) {
		confirmationNumber = value;
	}

	/**
	 * Setter method for the creditCard variable.
	 * @param value - CreditCard
	 */
	public void setCreditCard(CreditCard value) {
		creditCard = value;
	}	
	
	/**
	 * Use to set the tickets total.
	 * @param total
	 */
	public void setTicketsTotal(double total) { ticketsTotal = total; }
	
	/**
	 * Setter method for the isGuestCheckout variable. 
	 * @param isGuestCheckout - boolean
	 */
	public void setGuestCheckout(boolean isGuestCheckout){
		this.isGuestCheckout = isGuestCheckout;
	}
	
	/**
     * Setter method for the isSuccessful variable.
     * 
     * @param value
     *            - boolean
     */
    public void setSuccessful(boolean value) { isSuccessful = value; }

	/**
	 * Set the new loyalty cards.
	 * @param cards
	 */
	public void setLoyaltyCards(List cards) { loyaltyCards = cards; }



	/**
	 * Setter method for the mobileBarcode variable. 
	 * @param value
	 */
	public void setMobileBarcode(KeyValue2 value) { mobileBarcode = value; }
	
	/**
	 * Setter method for the performance variable.
	 * @param value - Performance
	 */
	public void setPerformance(Performance value) {
		performance = value;
	}
	
	/**
	 * Setter method for the purchaseDate variable. 
	 * @param value - Date
	 */
	public void setPurchaseDate(Date value) { purchaseDate = value; }

	/**
	 * Setter method for the redemptionCode variable.
	 * @param value
	 */
	public void setRedemptionCode(String value) { redemptionCode = value; }

	/**
	 * Setter method for the redemptionInstructions variable. 
	 * @param value
	 */
	public void setRedemptionInstructions(String value) { 
		redemptionInstructions = value; 
	}

	/**
	 * Use to set the surcharge total.
	 * @param total
	 */
	public void setSurchargeTotal(double total) { surchargeTotal = total; }
    
	/**
	 * Set the order ticket list, copying the given list when it is not null.
	 * @param value
	 */
	public void setTickets(List value) { 
	
		// A null argument is ignored and the current list is kept; clearTickets is the way to null
		// it. The list is copied, but the ticket objects are shared.
		if(value != null){
			tickets = new ArrayList( value );
		}
	}
    
	/**
	 * @param ticketsAvailable the ticketsAvailble to set
	 */
	public void setTicketsAvailable(List ticketsAvailable) {
		this.ticketsAvailable = ticketsAvailable;
	}
	
	/**
	 * Setter method for the total variable. 
	 * @param value
	 */
	public void setTotal(double value) {
		total = value;	
	}

	/**
	 * Sets the total number of tickets 
	 * @param value 
	 */
	public void setTotalTicketQuantity(int value) {
		totalTicketQuantity = value;		
	}
	
	/**
	 * Setter method for the transactionId variable. 
	 * @param value - String
	 */
	public void setTransactionId(String value) {
		
		// Set raw data into order.
		transactionId = value; 

	}

	public void setTransactionIdEncrypted(String value) {
		transactionIdEncrypted = value;
	}

	/**
	 * Use to set the update online credit card flag.
	 * @param value
	 */
	public void setUpdateOnlineCreditCard(boolean value) {updateOnlineCreditCard = value;}
	
    /**
     * @param worksheet the worksheet to set
     */
    public void setWorksheet(OrderPricing worksheet) 
    {
        this.worksheet = worksheet;
        if (null != this.worksheet) 
        {
            // Tickets are rebuilt from the worksheet.
            this.tickets = null;
        }
    	
        // Derived data is rebuilt on demand.
        this.claimCodes = null;
        this.feeTicket = null;
    }
	
	/**
	 * Getter method for the customer variable. 
	 * @return Customer - customer object
	 */
	public Customer getCustomer() { return customer;}

	/**
	 * Setter method for the customer variable. 
	 * @param value - Customer object
	 */
	public void setCustomer(Customer value) {customer=value;};

	/**
	 * Whether a credit card cvv is required for this order.
	 * @return boolean
	 */
	public boolean isCvvRequired() {return isCvvRequired;}

	/**
	 * Sets whether a credit card cvv is required for this order. 
	 * @param value - boolean
	 */
	public void setCvvRequired(boolean value) {isCvvRequired = value; }


	/**
	 * Validate the order before allowing transaction to proceed to payment. Found problems are logged.
	 * @param e - Exception, not used
	 * @return boolean
	 */
	public boolean validate(Exception e) {
		
		// Initialize.
		boolean result = true;
		// Every failed check appends a line here. The order passes only when nothing was appended.
		StringBuilder message = new StringBuilder();
		
		Log2.log("ORDER", "Peforming order pre-validation..." );

		// Validate performance.
		if (null == getPerformance()) {
			message.append( "\nThe order performance is missing." );
		}
		else if ((true == getPerformance().hasReservedSeating())) {
			message.append( "\nThe app does not support ticketing for showtimes with reserved seating." );
		}
		if ((null != getPerformance()) && (null == getPerformance().getMovie())) {
			message.append( "\nThe order movie is missing." );
		}
		if ((null != getPerformance()) && (null == getPerformance().getTheater())) {
			message.append( "\nThe order theater is missing." );
		}

		// Validate tickets.
		List tixt = getTickets();
		// getTickets may build the list from the worksheet as a side effect.
		if (true == GeneralUtils.isEmpty( tixt )) {
			message.append( "\nOrder contains no tickets." );
		}
		else {
			int totalTicketQuantity = 0;
			for (int t = 0; t < tixt.size(); t++) {
				ConcessionItem ticket = (ConcessionItem)tixt.get( t );
				if ((false == GeneralUtils.isBlank( ticket.getName() ) )
						&& (false == GeneralUtils.isBlank( ticket.getCode() ))
						&& ticket.getQuantity() > 0) {
					totalTicketQuantity += ticket.getQuantity();
				}
				else {
					message.append( String.format( "\nTicket %d is invalid. Name [%s], Code [%s], Quantity [%d]", t, ticket.getName(), ticket.getCode(), ticket.getQuantity() ));
				}
			}

			// Check that quantity is within the maximum.
			if (totalTicketQuantity > 10) {
				message.append( String.format( "\nOrder ticket quantity [%d] exceeds maximum quantity of [%d].", totalTicketQuantity, 10 ));
			}
		}

		// Validate claim codes.
		List s = claimCodes;
		if (false == GeneralUtils.isEmpty( s )) {
			for (int t = 0; t < s.size(); t++) 
			{
				Promotion claimCode = (Promotion)s.get( t );
				if ((false == claimCode.isActive()) || GeneralUtils.isBlank( claimCode.getName() )) 
				{
					message.append( String.format( "\nClaim Code %d is invalid. CanonicalCode [%s], Is Success [%s]", t, claimCode.getName(), claimCode.isActive() ));
				} 
				else 
				{
					// An active, named claim code of any other PromoType adds an error.
					if (claimCode.getType() != PromoType.BrabelioBucks) 
					{
						message.append( "\nThis device can only accept Marquee Bucks claim codes at this time." );
					}
				}
			}
		}

		// Check credit card details.
		if (totalRemaining > 0) {
			
			if (null == creditCard) {
				message.append( String.format( "\nRemaining order balance is %g but credit card is missing.", totalRemaining ));
			}
			else if (GeneralUtils.isBlank( creditCard.getHolderName() )) {
				
				if (true == isCvvRequired) {
					if (isCvvRequired) {
						message.append( String.format( "\nOrder requires CVV but none was provided. CVV [%s]", creditCard.getHolderName() ));
					}
				}
				else {
					message.append( String.format( "\nRemaining order balance is %e but order was not checked for CVV.", totalRemaining ));
				}
			}
		}

		// Validate the customer.
		if(customer != null && false == customer.hasGuid() && false == isGuestCheckout ){
			message.append( "\nThe order customer is NOT authenticated." );
		}

		// Validate confirmation email.
		if (( false == GeneralUtils.isBlank( confirmationEmail )) && ( false == Validator.isEmail( confirmationEmail ))) {
			message.append( String.format( "\nThe order confirmation email [%s] is malformed.", confirmationEmail ));
		}

		// Set result.
		if (message.length() > 0) {
			// All message lines go into one log entry; nothing is thrown.
			Log2.log( "ORDER",
					String.format( "Pre-validation discovered the following errors.%s", new Exception(message.toString()).getMessage() ));
			result = false;
		} 
		else {
			Log2.log( "ORDER", "Pre-validation - no errors found." );
			result = true;
		}

		return result;
	}

	/**
	 * Use to remove a previously add claim code from the incoming order.
	 * @param promo
	 */
	public void removeClaimCode(Promotion promo) {

		// A null promotion is ignored.
		if (null != promo) {

			// Works on the cached field, so nothing is removed before getClaimCodes has built the
			// list.
			List temp = claimCodes;
			if (false == GeneralUtils.isEmpty( temp )) {
				for (int t = 0; t < temp.size(); t++) {
					
					// Test equal to original codes.
					if (GeneralUtils.equalsTrimmed( promo.getName(), ((Promotion)temp.get( t )).getName() )
							|| GeneralUtils.equalsTrimmed( promo.getLabel(), ((Promotion)temp.get( t )).getLabel() )) {
						// Matches by trimmed name or by trimmed label and removes only the first
						// match. The break also keeps the loop from skipping the element shifted
						// into index t.
						temp.remove( t );
						break;
					}
				}
			}
		}
	}

	/**
	 * Removes the given ticket from the order.
	 * @param ticket
	 */
    public void addTicket(ConcessionItem ticket) {
        // A quantity of -1 takes the removal branch of addTicketAt, so this removes the ticket. A
        // null ticket is ignored.
        if (ticket != null) {
            addTicketAt(ticket , -1);
        }
    }


	public void setClaimNote(String claimNote) {
		this.claimNote = claimNote;
	}

	public void setPickupNote(String pickupNote) {
		this.pickupNote = pickupNote;
	}

	public String getClaimNote() {
		return claimNote;
	}

	public String getPickupNote() {
		return pickupNote;
	}

	/**
	 * Builds a "|"-separated summary of quantity, name, price and code for each ticket.
	 * @return String
	 */
	public String getTicketTypesSummary(){
		
		String s = "";
		
		// Reads the field directly, so tickets must not be null, and no worksheet is consulted.
		// Example output:
		// quantity:2,name:Adult,price:10.0,code:A|quantity:1,name:Child,price:8.0,code:C.
		Iterator it = tickets.iterator();  
		int i = 0;
		while (it.hasNext())  
		{
			ConcessionItem ticket = (ConcessionItem)it.next();
				
			if(i==0)
				s = s + "quantity:" + ticket.getQuantity() + ",name:" + ticket.getName() + ",price:" + ticket.getPrice() + ",code:" + ticket.getCode();
			else
				s = s + "|quantity:" + ticket.getQuantity() + ",name:" + ticket.getName() + ",price:" + ticket.getPrice() + ",code:" + ticket.getCode();
			i++;
		}
		Log2.log("ORDER", "Get ticket types :"+s);
		return s;
	};
	
	 /**
     * Builds a comma-separated list of "quantity name" entries for the tickets.
     * 
     * @return String
     */
    public String getTicketSummaryText()
    {

         StringBuilder s = new StringBuilder();
         int i = 0;
        // getTickets must not return null here. Example: tickets of 2 Adult and 1 Child give "2
        // Adult,1 Child"; an empty list gives "".
        for (Iterator it = getTickets().iterator(); it.hasNext(); ) {
            ConcessionItem curr = (ConcessionItem)it.next();
            s.append(curr.getQuantity() + " " + curr.getName());
            if(i<(getTickets().size()-1))
                s.append(",");
            i++;
        }

        return s.toString();
    }
    
	@Override
	public String toString() {
		// creditCard, customer, purchaseDate and tickets must be non-null here. getTotal,
		// getTicketsTotal and getSurchargeTotal are recomputed, and the last two also update the
		// cached totals.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return "Order [mClaimCodes=" + claimCodes + ", mConfirmationEmail="
				+ confirmationEmail + ", mConfirmationNumber="
				+ confirmationNumber + ", mCreditCard="
				+ creditCard.toString() + ", mCustomer=" + customer.toString() + ", mFeeTicket="
				+ feeTicket + ", mIsCvvRequired=" + isCvvRequired
				+ ", mIsGuestCheckout=" + isGuestCheckout + ", mIsSuccessful="
				+ isSuccessful + ", mLoyaltyCards=" + loyaltyCards
				+ ", mMobileBarcode=" + mobileBarcode + ", mPerformance="
				+ performance + ", mPurchaseDate=" + df.format(purchaseDate)
				+ ", mRedemptionCode=" + redemptionCode
				+ ", mRedemptionInstructions=" + redemptionInstructions
				+ ", mTickets=" + tickets.toString() + ", mTicketsAvailable="
				+ ticketsAvailable + ", mTotal=" + getTotal()
				+ ", mTotalRemaining=" + totalRemaining
				+ ", mTotalTicketQuantity=" + getTotalTicketQuantity()
				+ ", mTransactionId=" + transactionId
				+ ", mTransactionIdEncrypted=" + transactionIdEncrypted
				+ ", mUpdateOnlineCreditCard=" + updateOnlineCreditCard
				+ ", mWorksheet=" + worksheet 
				+ ", charged=" + charged 
				+ ", feeAmount=" + getTicketsTotal() 
				+ ", surchargeAmount=" + getSurchargeTotal() + "]";
	}
	
}
