/*
 * Logs the outcome of an account login event and changes no state. A non-null item without extras
 * is read as a MediaEntry and its metadata GUID is checked for emptiness. A null item or one
 * carrying extras is logged as a login error.
 */
package unnamed;

import com.brabelio.activities.BaseActivity;

public class AccountLoginCallback implements MovieListener {

    final BaseActivity activity;

    public AccountLoginCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(final BaseItem item) {
        if(item != null && !item.hasExtras()) {
            MediaEntry m = (MediaEntry) item;
            if(m.getMetadata() != null){
                if(GeneralUtils.isEmpty(m.getMetadata().getGuid())){
                    Log2.d("BaseActivity", "empty guid");
                }else {
                    Log2.d("BaseActivity", "retrieved guid");
                }
            }
            else{
                Log2.d("BaseActivity", "customer null");
            }
        } else {
            Log2.d("BaseActivity", "account login error; null or exception");
        }
    }
}
