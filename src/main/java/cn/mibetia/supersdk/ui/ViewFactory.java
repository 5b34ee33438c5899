/*
 * Builds Android UI pieces in code, with no layout XML. buildStateDrawable and buildColorStateList
 * use the same five-entry state order, so a drawable and a color list built from the same pair
 * react to the same states. The select value goes to enabled views that are pressed or focused,
 * and to disabled views that are focused. The LinearLayout helpers turn sizes given in dp into
 * pixels through DensityUtil.dip2px, then set them as LayoutParams, either with a fill-parent side
 * or with both sides sized. Some of them also set a background color.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.LinearLayout;

import cn.mibetia.supersdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewFactory {

    /**
     * Picks selectDrawable for both two-state sets and for the lone second state, otherwise
     * unselectDrawable. StateListDrawable uses the first entry whose states all match, so the
     * two-state sets must come before the single-state ones. The empty set must stay last as the
     * catch-all, because moving it up would hide every entry after it.
     */
    public static StateListDrawable buildStateDrawable(Drawable unselectDrawable, Drawable selectDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] stateSet = new int[2];
        stateSet[1] = android.R.attr.state_enabled;
        stateSet[0] = android.R.attr.state_pressed;
        stateListDrawable.addState(stateSet, selectDrawable);
        // A new array is made for each state set, so every entry keeps its own contents.
        stateSet = new int[2];
        stateSet[1] = android.R.attr.state_enabled;
        stateSet[0] = android.R.attr.state_focused;
        stateListDrawable.addState(stateSet, selectDrawable);
        // For an enabled view that is focused but not pressed, the first entry fails and the
        // second matches, giving select. An enabled, idle view reaches this entry and gets
        // unselect. A disabled but focused view falls through to the next entry and gets select.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, unselectDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, selectDrawable);
        stateListDrawable.addState(new int[0], unselectDrawable);
        return stateListDrawable;
    }

    /**
     * Gathers state sets and colors as two parallel lists, where index i of one pairs with index i
     * of the other. addState is the only way in, so both lists always have the same length and the
     * same order.
     */
    private static class ColorStateBuilder {

        private List<int[]> stateSets;
        private List<Integer> colors;

        public ColorStateBuilder() {
            stateSets = new ArrayList<int[]>();
            colors = new ArrayList<Integer>();
        }

        public void addState(int[] stateSet, int color) {
            stateSets.add(stateSet);
            colors.add(color);
        }

        /**
         * The outer array is new, but it holds the same inner arrays that were passed to addState,
         * not copies of them.
         */
        public int[][] getStateSets() {
            int size = stateSets.size();
            int[][] ret = new int[size][];
            for (int i = 0; i < size; i++) {
                int[] s = stateSets.get(i);
                ret[i] = s;
            }
            return ret;
        }

        public int[] getColors() {
            int size = colors.size();
            int[] ret = new int[size];
            for (int i = 0; i < size; i++) {
                // Unboxes the stored Integer so the result is a primitive int[], which the
                // ColorStateList constructor needs.
                int c = colors.get(i);
                ret[i] = c;
            }
            return ret;
        }
    }

    public static ColorStateList buildColorStateList(int unselectColor, int selectColor) {
        ColorStateBuilder builder = new ColorStateBuilder();
        int[] stateSet = new int[2];
        stateSet[1] = android.R.attr.state_enabled;
        stateSet[0] = android.R.attr.state_pressed;
        builder.addState(stateSet, selectColor);
        // A fresh array is needed here because the builder's list keeps a reference to the first
        // array. Overwriting that array would turn the pressed entry into a second focused entry.
        stateSet = new int[2];
        stateSet[1] = android.R.attr.state_enabled;
        stateSet[0] = android.R.attr.state_focused;
        builder.addState(stateSet, selectColor);
        builder.addState(new int[]{android.R.attr.state_enabled}, unselectColor);
        builder.addState(new int[]{android.R.attr.state_focused}, selectColor);
        builder.addState(new int[0], unselectColor);

        // ColorStateList also uses the first set that matches, so the add order above decides the
        // color in the same way as in buildStateDrawable.
        return new ColorStateList(builder.getStateSets(), builder.getColors());

    }

    /**
     * Width fills the parent, and height is given in dp and converted to pixels.
     */
    public static LinearLayout createRowLayout(Context context, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, height)));
        return layout;
    }

    public static LinearLayout createRowLayout(Context context, int height, int color) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, height)));
        layout.setBackgroundColor(color);
        return layout;
    }

    /**
     * The mirror of createRowLayout: width is in dp, and height fills the parent.
     */
    public static LinearLayout createColumnLayout(Context context, int width) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(DensityUtil.dip2px(context, width), LinearLayout.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    public static LinearLayout createColumnLayout(Context context, int width, int color) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(DensityUtil.dip2px(context, width), LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(color);
        return linearLayout;
    }

    /**
     * Both width and height are in dp and converted separately. Neither side fills the parent.
     */
    public static LinearLayout createSizedLayout(Context context, int width, int height) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil
                .dip2px(context, width), DensityUtil.dip2px(context, height)));
        return linearLayout;
    }

    public static LinearLayout createSizedColorLayout(Context context, int width, int height, int color) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil
                .dip2px(context, width), DensityUtil.dip2px(context, height)));
        linearLayout.setBackgroundColor(color);
        return linearLayout;
    }

}
