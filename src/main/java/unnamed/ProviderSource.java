/*
 * Lists ten provider sources, with Unknown as the first constant.
 */
package unnamed;

public enum ProviderSource {
	Unknown,
	Web,
	TellMe,
	TMS,
	RegalSalesGroup,
	Yahoo,
	MSN,
	Google,
	INFONxx,
	WAP;
}
