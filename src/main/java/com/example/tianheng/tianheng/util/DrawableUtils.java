/*
 * Builds view backgrounds as state lists of rounded rectangles: shape makes one rectangle from a
 * fill, an edge and corner radii chosen by the view's place in a group, and getStateListDrawable
 * joins four of them.
 */
package com.example.tianheng.tianheng.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.example.tianheng.tianheng.textview.AwesomeTextView;

/** Background state lists for AwesomeTextView. */
public class DrawableUtils {

    public static Drawable getStateListDrawable(int defaultFill, int activeFill, int pressedFill,
                                                int defaultEdge, int activeEdge, int pressedEdge,
                                                int edgeWidth, int cornerRadius,
                                                AwesomeTextView.GroupPosition position, boolean rounded) {
        // The first added matching state wins, so pressed comes before selected and activated, and
        // the empty default must come last or it would match every state.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedFill, pressedEdge, edgeWidth, cornerRadius, position, rounded));
        states.addState(new int[]{android.R.attr.state_selected}, shape(activeFill, activeEdge, edgeWidth, cornerRadius, position, rounded));
        states.addState(new int[]{android.R.attr.state_activated}, shape(activeFill, activeEdge, edgeWidth, cornerRadius, position, rounded));
        states.addState(new int[]{}, shape(defaultFill, defaultEdge, edgeWidth, cornerRadius, position, rounded));
        return states;
    }

    private static GradientDrawable shape(int fill, int edge, int edgeWidth, int radius,
                                          AwesomeTextView.GroupPosition position, boolean rounded) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke(edgeWidth, edge);
        // rounded swaps cornerRadius for 10000, far beyond normal view sizes, for fully round
        // ends.
        float r = rounded ? 10000 : radius;
        float tl = r, tr = r, br = r, bl = r;
        // A null position counts as SOLO, which keeps all four corners; e.g. TOP squares the
        // bottom corners and LEFT the right ones.
        switch (position == null ? AwesomeTextView.GroupPosition.SOLO : position) {
            case MIDDLE_HORI:
            case MIDDLE_VERT:
                tl = tr = br = bl = 0;
                break;
            case TOP:
                br = bl = 0;
                break;
            case BOTTOM:
                tl = tr = 0;
                break;
            case START:
            case LEFT:
                tr = br = 0;
                break;
            case END:
            case RIGHT:
                tl = bl = 0;
                break;
            default:
                break;
        }
        // The array holds an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left; LEFT with radius 8 gives {8,8,0,0,0,0,8,8}.
        d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return d;
    }
}
