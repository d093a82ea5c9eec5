/*
 * Kinds of promotion a Promotion can carry, with Unknown first.
 */
package unnamed;

public enum PromoType {
	Unknown,
	BrabelioBucks,
	PromoCode,
	Coupon
}
