package unnamed;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into inclusive [start, end] line ranges that fit a pixel width. It can reserve room
 * on the last allowed line for a prefix and a suffix.
 */
public class TextLayoutMeasurer {
    private boolean truncated = false;
    private ArrayList<int[] > lineRanges = new ArrayList<int[] >();
    private float lastLineWidth;
    private float prefixWidth;
    private float suffixWidth;

    public TextLayoutMeasurer() {

    }

    public int measureLines(ToggleCallback callback, String fullText, int width, TextPaint paint) {
        return layoutLines(callback, fullText, null, null, -1, width, paint);
    }

    public int layoutLines(ToggleCallback callback, String fullText, String prefix, String suffix, int numMaxLines, int width, TextPaint paint) {
        // A max of 0 lines means unlimited, the same as -1.
        if(numMaxLines==0)
            numMaxLines=-1;
        lineRanges.clear();
        truncated = false;
        lastLineWidth = 0;
        prefixWidth = 0;
        suffixWidth = 0;
        int len = fullText.length();
        // Width -1 means no wrapping. The result is one range {0, len} and the rounded text width.
        if (width==-1) {
            lineRanges.add(new int[] {0, len});
            return (int) (paint.measureText(fullText)+.5);
        }
        char[] textChars = new char[len];
        fullText.getChars(0, len, textChars, 0);
        int start = -1;
        String word;
        float lineLen = 0;
        boolean layoutSuffix=false;

        // measure prefix and suffix so the last line can leave room for them
        if (prefix!=null) {
            prefixWidth = paint.measureText(prefix);
        }
        if(suffix!=null) {
            suffixWidth = paint.measureText(suffix);
        }
        // with a single allowed line, the first line is also the last one
        if (numMaxLines==1) {
            layoutSuffix = true;
            width -= prefixWidth+suffixWidth;
        }

        for(int x= 0; x<len; x++) {
            if (start == -1) {
                start = x;
            }

            //more lines than desired
            if (lineRanges.size() == numMaxLines) {
                truncated = true;
                break;
            }

            float charWidth = paint.measureText(textChars, x, 1);

            // we need to line break
            boolean needLineBreak=false;
            // A newline ends the line before it. The range excludes the newline, so a newline
            // right at a line start gives an empty range {start, start-1}.
            if (fullText.charAt(x) == '\n') {
                needLineBreak=true;
                lineRanges.add(new int[] {start, x-1});
            } else if (lineLen+charWidth>=width) {
                needLineBreak = true;
                if (layoutSuffix) {
                    //leave room for the suffix
                    x--;
                    lineRanges.add(new int[] {start, x});
                } else {
                    // Otherwise x backs up to the last space on this line, or breaks before the
                    // overflowing character when the line has no space. The loop's x++ then resumes
                    // after it, and the characters backed over are measured again on the next line.
                    int breakAt = x;
                    while(fullText.charAt(x) != ' ' && x>start) {
                        x--;
                    }
                    if (fullText.charAt(x) != ' ') {
                        x = Math.max(breakAt-1, start);
                    }
                    lineRanges.add(new int[] {start, x});
                }
            }

            //reset if line break was inserted
            if (needLineBreak) {
                lineLen=0;
                start=-1;

                //in the case where the remaining string does not fit on the last line
                if (lineRanges.size()==numMaxLines-1) {
                    layoutSuffix = true;
                    width -= prefixWidth+suffixWidth;
                }
            } else {
                lineLen+=charWidth;

                //add last line
                if (x==len-1) {
                    // The final character, with no break after it, closes the last line.
                    lineRanges.add(new int[] {start, x});
                }
            }
        }

        //if the content could not all be put into the display, set the width for the last line
        if (truncated) {
            // lastLineWidth is measured only when truncated. Otherwise it stays 0.
            int[] range = lineRanges.get(lineRanges.size()-1);
            word = fullText.substring(range[0], range[1]+1);
            lastLineWidth = paint.measureText(word);
            if(callback!=null) {
                callback.onTruncated();
            }
        } else {
            if(callback!=null) {
                callback.onNotTruncated();
            }
        }
        // Returns 0 for no lines and the full text width for one line. Otherwise it returns the
        // wrap width, which may have been reduced.
        if(lineRanges.size()==0) {
            return 0;
        }else if(lineRanges.size()==1) {
            return (int) (paint.measureText(fullText)+.5);
        }
        return width;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public List<int[]>getLines() {
        return lineRanges;
    }

    public float getLastLineWidth() {
        return lastLineWidth;
    }

    public float getTotalWidth() {
        return lastLineWidth + prefixWidth;
    }

    public float getEllipsisWidth() {
        return suffixWidth;
    }
}
