package unnamed;

/**
 * callback for login
 * 
 */
class RegalUserLoginCallback implements MovieListener {
	final RegalUser user;
	final MovieListener delegate;
	
	RegalUserLoginCallback(RegalUser user,
			MovieListener delegate) {
		this.user = user;
		this.delegate = delegate;
	}

	@Override
	public void onEvent(BaseItem item) {
		// Only items without extras are cast to ShowtimeInfo and copied. The delegate is notified
		// in every case.
		if (!item.hasExtras()) {
			ShowtimeInfo info = (ShowtimeInfo) item;
			this.user.setCode(info.getTitle());
			this.user.setLabel(info.getUrl());
			this.user.setCardNumber(info.getRating());
			this.user.setDateOfBirth(info.getReleaseDate());
			this.user.setOptInNews(info.isAvailable());
			this.user.setOptInPartner(info.isFeatured());
		}
		delegate.onEvent(item);
	}
}
