/*
 * Forwards a tap in the controller's clip list to BrabelioVideoController.selectVideo with the
 * tapped row's position. The row id and the view are not used, so the adapter's order decides
 * which clip is chosen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.views.BrabelioVideoController;

/**
 * A tap on a clip in the controller's list selects that clip.
 */
public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final BrabelioVideoController controller;

    public VideoItemClickListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrabelioVideoController.selectVideo(controller, position);
    }
}
