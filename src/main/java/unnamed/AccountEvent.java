/*
 * Wraps a Reward so it can travel over the event bus; getPayload returns the same Reward given to
 * the constructor.
 */
package unnamed;

public class AccountEvent implements BusEvent {
    private Reward account;

    @Override
    public Object getPayload() {
        return getAccount();
    }

    public AccountEvent(Reward account) {
        this.account = account;
    }
    public Reward getAccount() {
        return account;
    }
}
