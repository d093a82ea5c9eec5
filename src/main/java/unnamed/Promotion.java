/*
 * Mutable bean for one promotion: name, label, PromoType, code, discount, minimum, active flag and
 * description, all through plain getters and setters with no checks.
 */
package unnamed;

public class Promotion {

	protected String name;

	protected String label;

	protected PromoType type;

	protected String code;

	protected float discount;

	protected float minimum;

	protected boolean active;

	protected String description;

	/**
	 * Leaves every field at its default: null strings and type, 0.0 amounts, inactive.
	 */
	public Promotion() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public PromoType getType() {
		return type;
	}

	public void setType(PromoType type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public float getMinimum() {
		return minimum;
	}

	public void setMinimum(float minimum) {
		this.minimum = minimum;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
