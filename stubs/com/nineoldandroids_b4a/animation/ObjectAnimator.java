// Stand-in for the B4A wrapper of NineOldAndroids' ObjectAnimator, handed on to Android's own
// android.animation.ObjectAnimator.
package com.nineoldandroids_b4a.animation;

import android.view.animation.LinearInterpolator;

import anywheresoftware.b4a.BA;

public class ObjectAnimator {
    android.animation.ObjectAnimator animator;

    public void InitializeFloat(BA ba, Object target, String property, float from, float to, String eventName) {
        animator = android.animation.ObjectAnimator.ofFloat(target, property, from, to);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public int INTERPOLATOR_LINEAR() {
        return 0;
    }

    /** 0 is the linear interpolator, the only one this app asks for. */
    public void setInterpolator(int interpolator) {
        animator.setInterpolator(new LinearInterpolator());
    }
}
