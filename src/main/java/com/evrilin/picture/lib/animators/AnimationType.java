/*
 * Integer codes for the animation choices: -1 for the default, 1 for alpha-in and 2 for slide-in
 * from the bottom.
 */
package com.evrilin.picture.lib.animators;

/**
 * @desc: 动画
 */
public class AnimationType {
    public static final int DEFAULT_ANIMATION = -1;
    public static final int ALPHA_IN_ANIMATION = 1;
    public static final int SLIDE_IN_BOTTOM_ANIMATION = 2;
}
