/*
 * Binds PersonalInfoActivity's avatar, four value texts, four rows and save text. Six views are
 * clickable: the avatar, the name, gender, school and class rows, and save. Each gets its own
 * debouncing listener that forwards the tapped view to onViewClicked, so the activity tells them
 * apart by view id. The four texts are only looked up. The views must exist before construction,
 * because every lookup throws when the id is missing or the view is not of the requested type.
 * unbind nulls all ten fields, detaches the six listeners, and can run only once per binding.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.view.CustomImageView;

/**
 * Binds PersonalInfoActivity's avatar, text fields and rows, and sends the clicks on the avatar,
 * the four rows and the save button to onViewClicked.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  private PersonalInfoActivity target;

  /**
   * The six fields ending in View keep the clickable views, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View ivAvatarPersonalInfoView;

  private View llNamePersonalInfoView;

  private View llGenderPersonalInfoView;

  private View llSchoolPersonalInfoView;

  private View llClassPersonalInfoView;

  private View tvSavePersonalInfoView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The last argument only describes the field and method for the exception message if the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_avatar_personal_info, "field 'mIvAvatar' and method 'onViewClicked'");
    // castView reuses the view found above and throws if it is not a CustomImageView.
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar_personal_info, "field 'mIvAvatar'", CustomImageView.class);
    ivAvatarPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only texts, found and cast in one step with no listener.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_personal_info, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender_personal_info, "field 'mTvGender'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_personal_info, "field 'mTvSchool'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class_personal_info, "field 'mTvClass'", TextView.class);
    // The rows are looked up as LinearLayout, so changing a row's layout type in XML breaks
    // binding here.
    view = Utils.findRequiredView(source, R.id.ll_name_personal_info, "field 'mLlName' and method 'onViewClicked'");
    target.mLlName = Utils.castView(view, R.id.ll_name_personal_info, "field 'mLlName'", LinearLayout.class);
    llNamePersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender_personal_info, "field 'mLlGender' and method 'onViewClicked'");
    target.mLlGender = Utils.castView(view, R.id.ll_gender_personal_info, "field 'mLlGender'", LinearLayout.class);
    llGenderPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_personal_info, "field 'mLlSchool' and method 'onViewClicked'");
    target.mLlSchool = Utils.castView(view, R.id.ll_school_personal_info, "field 'mLlSchool'", LinearLayout.class);
    llSchoolPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_personal_info, "field 'mLlClass' and method 'onViewClicked'");
    target.mLlClass = Utils.castView(view, R.id.ll_class_personal_info, "field 'mLlClass'", LinearLayout.class);
    llClassPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_personal_info, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save_personal_info, "field 'mTvSave'", TextView.class);
    tvSavePersonalInfoView = view;
    // Save goes through the same onViewClicked as the avatar and rows, so that method must branch
    // on the id tv_save_personal_info.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Throwing on a second call keeps unbind from running against fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvSchool = null;
    target.mTvClass = null;
    target.mLlName = null;
    target.mLlGender = null;
    target.mLlSchool = null;
    target.mLlClass = null;
    target.mTvSave = null;

    // Each listener captures target, so detaching them releases the activity from the views.
    ivAvatarPersonalInfoView.setOnClickListener(null);
    ivAvatarPersonalInfoView = null;
    llNamePersonalInfoView.setOnClickListener(null);
    llNamePersonalInfoView = null;
    llGenderPersonalInfoView.setOnClickListener(null);
    llGenderPersonalInfoView = null;
    llSchoolPersonalInfoView.setOnClickListener(null);
    llSchoolPersonalInfoView = null;
    llClassPersonalInfoView.setOnClickListener(null);
    llClassPersonalInfoView = null;
    tvSavePersonalInfoView.setOnClickListener(null);
    tvSavePersonalInfoView = null;
  }
}
