// Stand-in for the B4A wrapper of NineOldAndroids' AnimatorSet, handed on to Android's own
// android.animation.AnimatorSet.
package com.nineoldandroids_b4a.animation;

/**
 * Delegates to one platform AnimatorSet; Builder.with runs an animator alongside Play's.
 */
public class AnimatorSet {
    private final android.animation.AnimatorSet set = new android.animation.AnimatorSet();

    public class Builder {
        private final android.animation.AnimatorSet.Builder builder;

        Builder(android.animation.AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public Builder with(ObjectAnimator anim) {
            builder.with(anim.animator);
            return this;
        }
    }

    public Builder Play(ObjectAnimator anim) {
        return new Builder(set.play(anim.animator));
    }

    public void Start() {
        set.start();
    }
}
