/*
 * Builds a Ticket with its DeliveryItem list, plus a list of BaseException errors, from a
 * mobile-ticket XML response. startElement creates the ticket, the items list, an error and the
 * errors list. endElement fills them from element text. It publishes the ticket under
 * MOBILE_TICKET_TAG when data closes and the errors under ERRORS_TAG when errors closes. A
 * delivery item is created only after a mobileticket element has created the ticket.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MobileTicketParser extends XmlResponseParser {

    public static final String DELIVERY_ITEM_TAG = "deliveryitem";
    public static final String MOBILE_NUMBER_TAG = "mobilenumber";
    public static final String MOBILE_PHONE_TAG = "mobilephone";
    public static final String MOBILE_TICKET_TAG = "mobileticket";
    public static final String DATA_TAG = "data";
    public static final String STATUS_TAG = "status";
    public static final String ERRORS_TAG = "errors";
    public static final String ERROR_TAG = "error";
    public static final String METHOD_TAG = "method";
    public static final String MESSAGE_TAG = "message";
    public static final String SOURCE_TAG = "source";

    private DeliveryItem currentItem;
    private Ticket ticket;
    private ArrayList items;
    private ArrayList errors;
    private BaseException currentError;

    /**
     * called when the beginning of a new xml tag is found
     */
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {

        if (localName.equals(DELIVERY_ITEM_TAG)) {
            if(ticket !=null)
            currentItem = new DeliveryItem();
        }

        else if (localName.equals(MOBILE_TICKET_TAG)) {
            // Only the ticket creation is guarded by the null check. A new items list replaces the
            // old one at every mobileticket start.
            if(ticket == null)
            ticket = new Ticket();
               items = new ArrayList();
        }

        else if (localName.equals(ERROR_TAG)) {
            if(currentError == null) {
                String id = attributes.getValue("id");
                // A blank or absent id attribute becomes "", and the reason is filled in later
                // from the message element.
                currentError = new BaseException(GeneralUtils.isBlank(id) ? "" : id,
                        "", null);
            }
        }
        else if(localName.equals(ERRORS_TAG)) {
            if (errors == null) {
                errors = new ArrayList();
            }
        }
    }

    // ------------------------------------------------------------------------
    /**
     * called when the end of an xml tag is found
     */
    @Override
    public void endElement(String uri, String localName, String qName) {

        if (localName.equals(DATA_TAG)) {
            // items is set only at a mobileticket start, so the ticket is published only when one
            // began.
            if (items != null) {
                ticket.setItems(items);
                results.put(MOBILE_TICKET_TAG, ticket);
            }
        }
        else if (localName.equals(MOBILE_NUMBER_TAG)
                || localName.equals(MOBILE_PHONE_TAG)) {
            if (currentItem != null) {
                currentItem.setPhone(this.text);
            }
        }
        else if (localName.equals(DELIVERY_ITEM_TAG)) {
            if (items != null)
                items.add(currentItem);
        } else if (localName.equals(STATUS_TAG)) {
            if (currentItem != null)
                currentItem.updateStatus(this.text);
        } else if (localName.equals(MESSAGE_TAG)) {
            if (currentError != null)
                currentError.setReason(this.text);
        }
        else if (localName.equals(ERROR_TAG)) {
            if(errors!=null) {
              errors.add(currentError);
              // ERROR_TAG holds only the latest error, while the errors list collects every one.
              results.put(ERROR_TAG, currentError);
            }
            currentError = null;
        }
        else if (localName.equals(ERRORS_TAG)) {
            if(errors!=null) {
                results.put(ERRORS_TAG, errors);
                }
            // Clearing the list makes the next errors block start a new list instead of adding to
            // the one already published.
            errors = null;
        }
        
        this.text = "";
    }
}
