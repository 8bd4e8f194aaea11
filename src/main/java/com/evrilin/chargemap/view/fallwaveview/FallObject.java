package com.evrilin.chargemap.view.fallwaveview;

import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One kind of falling object for FallView: a drawable with a speed and a size, each of which may be
 * randomised per object.
 */
public class FallObject {

    final Drawable drawable;
    final int speed;
    final boolean randomSpeed;
    final int width;
    final int height;
    final boolean randomSize;
    float x;
    float y;
    float curSpeed;
    float scale = 1f;

    private FallObject(Builder builder) {
        drawable = builder.drawable;
        speed = builder.speed;
        randomSpeed = builder.randomSpeed;
        width = builder.width;
        height = builder.height;
        randomSize = builder.randomSize;
    }

    /**
     * A copy placed at a random x above the top edge of a view of the given width.
     */
    FallObject spawn(int viewWidth, Random random) {
        FallObject o = new FallObject(new Builder(drawable).setSpeed(speed, randomSpeed).setSize(width, height, randomSize));
        o.reset(viewWidth, random);
        o.y = -random.nextInt(Math.max(1, height * 4));
        return o;
    }

    void reset(int viewWidth, Random random) {
        x = random.nextInt(Math.max(1, viewWidth));
        y = -height;
        curSpeed = randomSpeed ? speed * (0.5f + random.nextFloat()) : speed;
        scale = randomSize ? 0.5f + random.nextFloat() / 2 : 1f;
    }

    public static final class Builder {
        private final Drawable drawable;
        private int speed = 10;
        private boolean randomSpeed;
        private int width = 40;
        private int height = 40;
        private boolean randomSize;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder setSpeed(int speed, boolean isRandom) {
            this.speed = speed;
            this.randomSpeed = isRandom;
            return this;
        }

        public Builder setSize(int width, int height, boolean isRandom) {
            this.width = width;
            this.height = height;
            this.randomSize = isRandom;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
