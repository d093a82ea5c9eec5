/*
 * Holds one shared instance of each customer handler as package-visible statics. The handler
 * classes keep no fields, so one instance can serve every parse; all state passes through the
 * ParseState given to apply. The field setters do nothing until customerInit has created the
 * customer.
 */
package unnamed;

public class CustomerHandlers {
    static TagHandler customerInit = new CustomerInitHandler();
    static TagHandler customer = new CustomerHandler();
    static TagHandler billingPostalCode = new BillingPostalCodeHandler();
    static TagHandler ccExpMonth = new CcExpMonthHandler();
    static TagHandler ccExpYear = new CcExpYearHandler();
    static TagHandler ccNumber = new CcNumberHandler();
    static TagHandler ccType = new CcTypeHandler();
    static TagHandler email = new EmailHandler();
    static TagHandler firstName = new FirstNameHandler();
    static TagHandler lastName = new LastNameHandler();
    static TagHandler username = new UsernameHandler();
    static TagHandler customerGuid = new CustomerGuidHandler();
    static TagHandler cvvRequired = new CvvRequiredHandler();
}
