/*
 * Keeps one Customer per holder, built and refreshed from AppStorageManager on the first
 * getSettings call, and can blank its stored card details.
 */
package unnamed;

import javax.inject.Inject;
import android.content.Context;

public class SettingsHolder
{

    Customer settings;
    AppStorageManager config;

    @Inject
    public SettingsHolder(AppStorageManager config)
    {
        this.config = config;
    }

    public Customer getSettings(Context context)
    {
        if (settings == null)
        {
            settings = new Customer();
            settings.refreshAccounts(context, this.config);
        }
        return settings;

    }

    public Customer createSettings()
    {
        return new Customer();
    }

    public void resetSettings()
    {
        // getSettings must have run first, because settings is created only there.
        settings.setCreditCardNumber("");
        settings.setCreditCardExpMonth("");
        settings.setCreditCardExpYear("");
        settings.setCreditCardType(CardType.NotSet);
        settings.setBillingPostalCode("");
    }

}
