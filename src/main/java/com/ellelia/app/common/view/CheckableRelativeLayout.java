/*
 * RelativeLayout that acts as a Checkable. It keeps its own checked flag and adds state_checked to
 * its drawable state so state-list backgrounds react. It passes each setChecked on to every
 * Checkable descendant. Descendants are collected once in onFinishInflate, so children added later
 * in code are not updated.
 */
package com.ellelia.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collection;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

  private static final int[] checkedStateSet = {android.R.attr.state_checked};

  private boolean checked = false;

  /**
   * Filled only by onFinishInflate; it stays empty for a layout built in code rather than
   * inflated.
   */
  private final Collection checkables = new ArrayList();

  public CheckableRelativeLayout(Context context) {
    super(context);
  }

  public CheckableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Walks the tree depth first. A view that is both Checkable and a ViewGroup is added, and its
   * children are searched as well.
   */
  private void collectCheckables(View view) {
    if (view instanceof Checkable) {
      checkables.add((Checkable) view);
    }

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int numChildren = viewGroup.getChildCount();

      for (int i = 0; i < numChildren; i++) {
        collectCheckables(viewGroup.getChildAt(i));
      }
    }
  }

  @Override public boolean isChecked() {
    return checked;
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is asked for so that mergeDrawableStates has room for the single
    // state_checked entry added below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

    if (isChecked()) {
      mergeDrawableStates(drawableState, checkedStateSet);
    }

    return drawableState;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    int childCount = getChildCount();

    for (int i = 0; i < childCount; i++) {
      collectCheckables(getChildAt(i));
    }
  }

  @Override public void setChecked(boolean checked) {
    this.checked = checked;
    // Makes the view rebuild its drawable state through onCreateDrawableState, so the new flag
    // shows at once.
    refreshDrawableState();

    for (Checkable checkable : (Collection<Checkable>) checkables) {
      checkable.setChecked(checked);
    }
  }

  @Override public void toggle() {
    setChecked(!checked);
  }
}
