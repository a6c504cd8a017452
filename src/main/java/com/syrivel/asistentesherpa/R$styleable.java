/*
 * Holds attribute id arrays as public static final int arrays, each named by its length;
 * nineAttrs, for example, has nine entries. The private constructor stops instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$styleable {

    /**
     * Each array lists its values in ascending order. nineAttrs and twelveAttrs share four values,
     * among them 2130903208.
     */
    public static final int[] twoAttrs = new int[]{2130903117, 2130903118};
    public static final int[] nineAttrs = new int[]{2130903144, 2130903208, 2130903459, 2130903460, 2130903461, 2130903567, 2130903569, 2130903579, 2130903583};
    public static final int[] nineteenAttrs = new int[]{2130903086, 2130903088, 2130903148, 2130903252, 2130903410, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903512, 2130903515, 2130903548, 2130903558, 2130903586, 2130903587, 2130903588, 2130903589, 2130903615};
    public static final int[] singleAttr = new int[]{2130903115};
    public static final int[] twelveAttrs = new int[]{2130903100, 2130903112, 2130903113, 2130903114, 2130903208, 2130903251, 2130903444, 2130903523, 2130903568, 2130903569, 2130903579, 2130903583};

    private R$styleable() {
    }
}
