/*
 * Bus event that carries a Theater; getPayload and getTheater both return the constructor's
 * argument.
 */
package unnamed;

public class TheaterEvent implements BusEvent {
    private Theater theater;

    @Override
    public Object getPayload() {
        return getTheater();
    }

    public TheaterEvent(Theater theater) {
        this.theater = theater;
    }
    public Theater getTheater() {
        return theater;
    }
}
