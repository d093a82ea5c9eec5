package unnamed;

import java.util.List;

/**
 * Model class that contains result metadata as well as
 * domain-specific items of specified type.
 */
public class AuthenticatedResult extends BaseItem {

	/**
	 * Stays null until set; no default status is assigned.
	 */
	protected AuthenticationStatus status;

	protected TokenResponse session;

	/**
	 * The list is stored and returned as given.
	 */
	protected List items;

	public AuthenticationStatus getStatus() {
		return status;
	}

	public void setStatus(AuthenticationStatus status) {
		this.status = status;
	}

	public TokenResponse getSession() {
		return session;
	}

	public void setSession(TokenResponse session) {
		this.session = session;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	/**
	 * The loyalty card that a rewards login or account lookup answered with.
	 */
	protected CatalogItem loyaltyCard;

	public void setLoyaltyCard(CatalogItem loyaltyCard) {
		this.loyaltyCard = loyaltyCard;
	}

}
