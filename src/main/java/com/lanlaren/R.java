package com.lanlaren;

/**
 * R.style.x and R.drawable.x resolve to the pinned constants of R$style and R$drawable.
 */
public final class R {
    public static R$style style;
    public static R$drawable drawable;
}
