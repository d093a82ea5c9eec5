/*
 * Handles the install-referrer response: it logs any extras or each status tuple. It records the
 * current time as the last launch time once, after a response in which every tuple passed. The
 * response is cast to MediaListHolder, so it must be that type. Saving happens only when no launch
 * time exists yet, so later successful responses keep the first recorded time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class InstallReferrerCallback implements MovieListener {

    final AnalyticsManager manager;
    final AppStorageManager session;

    InstallReferrerCallback(AnalyticsManager manager, AppStorageManager preferences) {
        this.manager = manager;
        this.session =  preferences;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onEvent(BaseItem response) {
        // A null response is ignored without logging.
        if (response != null){
            boolean successful = true;  // flag to indicate whether all requests were met with a "200" StatusCode
            MediaListHolder responseFeedResults = (MediaListHolder)response;
            List<StringTuple> fd = responseFeedResults.getFeatured();
            //If there is any Error Logs Extra, log it and return.
            if (responseFeedResults.hasExtras()){
                Log2.log("ANALYTICS_MANAGER", responseFeedResults.getExtras().toString());
            } else if(fd==null||fd.size()==0) {
                Log2.log("ANALYTICS_MANAGER", "results size is 0");
            } else {
                Log2.log("ANALYTICS_MANAGER", "results size is "+String.valueOf(fd.size()));
                for(StringTuple tuple : fd){
                    // Status 200 passes; any other status fails when the tuple has a third value,
                    // and otherwise passes only if it is 200 OK. For example, 404 with null fails,
                    // 200 OK with a message fails, and 200 OK with null passes.
                    if(!tuple.getSecond().equalsIgnoreCase("200")){
                        //if there is an error message then response was an error
                        if(tuple.getThird() != null){
                            successful = false;
                        }
                        //there are no errors, check the response code to default to false
                        else if(!tuple.getSecond().equalsIgnoreCase("200 OK")){
                            successful = false;
                        }
                    }
                    Log2.log("ANALYTICS_MANAGER", tuple.getSecond().equalsIgnoreCase("200") || tuple.getSecond().equalsIgnoreCase("200 OK")
                    ? "Success: Install Referrer Response Received." : "Fail: Install Referrer Response error: "+tuple.getSecond());
                }

                if(successful&&AnalyticsManager.getLaunchTime(session)==null){
                    Log2.log("ANALYTICS_MANAGER", "Previous launch time was null, so saving current launch time.");
                    // Saved in local time as year-month-day and hours:minutes:seconds on a 24-hour
                    // clock.
                    String dateFormat = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                    String formattedCurrentDate = sdf.format(new Date());
                    AnalyticsManager.saveLaunchTime(session, formattedCurrentDate);
                }
            }
        }
    }
}
