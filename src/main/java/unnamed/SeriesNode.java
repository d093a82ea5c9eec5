/*
 * A VideoNode whose constructor fixes its type to VideoSeries.
 */
package unnamed;

public class SeriesNode extends VideoNode {
  public SeriesNode() {
    type = VideoType.VideoSeries;
  }
}
