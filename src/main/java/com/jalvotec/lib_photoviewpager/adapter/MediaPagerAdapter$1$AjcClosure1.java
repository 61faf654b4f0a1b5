package com.jalvotec.lib_photoviewpager.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the image click. run unpacks state as listener, view and join point, in that
 * order.
 */
public class MediaPagerAdapter$1$AjcClosure1 extends AroundClosure {
   public MediaPagerAdapter$1$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MediaPagerAdapter$1.onClick_aroundBody0((MediaPagerAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
