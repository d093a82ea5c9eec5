/*
 * Three public string fields, all null after the no-argument constructor.
 */
package unnamed;

public class Triple {
	public String first;
	public String second;
	public String third;

	public Triple() {
	}
}
