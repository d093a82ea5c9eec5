/*
 * Declares 37 methods that each return a RequestContext: ten getPanel and twenty-six lettered
 * getItem methods with no arguments, plus getItemFor, which takes an Order.
 */
package unnamed;

public interface ResponseFactory {

	public RequestContext getPanelA();
	
	public RequestContext getPanelB();

	public RequestContext getPanelC();

	public RequestContext getPanelD();


	public RequestContext getPanelE();

	public RequestContext getPanelF();

	public RequestContext getPanelG();

	public RequestContext getPanelH();

	public RequestContext getPanelI();

	public RequestContext getPanelJ();


	public RequestContext getItemA();

	/**
	 * The only method with a parameter, so its result can vary with the given Order.
	 */
	public RequestContext getItemFor(Order order);

	public RequestContext getItemB();

	public RequestContext getItemC();

	public RequestContext getItemD();

	public RequestContext getItemE();

	public RequestContext getItemF();

	public RequestContext getItemG();

	public RequestContext getItemH();

	public RequestContext getItemI();

	public RequestContext getItemJ();

	public RequestContext getItemK();

	public RequestContext getItemL();

	public RequestContext getItemM();

	public RequestContext getItemN();

	public RequestContext getItemO();

	public RequestContext getItemP();

	public RequestContext getItemQ();

	public RequestContext getItemR();

	public RequestContext getItemS();

	public RequestContext getItemT();

	public RequestContext getItemU();

	public RequestContext getItemV();

	public RequestContext getItemW();

	public RequestContext getItemX();

	public RequestContext getItemY();

	public RequestContext getItemZ();

}
